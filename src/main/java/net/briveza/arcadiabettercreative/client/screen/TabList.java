/*
 * Scrolling list of creative tabs for the settings screen, with one row per TabEntry. Each row has
 * move-up, move-down, pin and hide boxes at its right end. A row paints these boxes itself and
 * maps a click's x to one of the four. It forwards the click to the owning TabSettingsScreen and
 * plays the click sound. refresh rebuilds the rows from a new entry list while keeping the scroll
 * position.
 */
package net.briveza.arcadiabettercreative.client.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

/** Scrolling tab list; each row carries the four control buttons. */
public final class TabList extends ObjectSelectionList<TabList.Row> {

    private static final int BUTTON_SIZE = 18;
    private static final int BUTTON_GAP = 2;

    private final TabSettingsScreen screen;

    public TabList(TabSettingsScreen screen, Minecraft minecraft, int width, int height,
                   int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
        this.screen = screen;
    }

    public void refresh(List<TabEntry> entries) {
        // Clearing entries can reset the scroll, so the old amount is saved and restored;
        // setScrollAmount clamps it if the new list is shorter.
        double scroll = getScrollAmount();
        clearEntries();
        for (TabEntry entry : entries) {
            addEntry(new Row(entry));
        }
        setScrollAmount(scroll);
    }

    @Override
    public int getRowWidth() {
        return 300;
    }

    @Override
    protected int getScrollbarPosition() {
        return width / 2 + 160;
    }

    /** Four buttons sit at the right end of each row; x of the strip's start. */
    private static int buttonStripLeft(int left, int width) {
        // Each of the four slots is 20 wide, so with left 50 and width 300 the strip starts at 50
        // + 300 - 80 = 270.
        return left + width - (BUTTON_SIZE + BUTTON_GAP) * 4;
    }

    public final class Row extends ObjectSelectionList.Entry<Row> {

        private final TabEntry entry;
        /**
         * Remembered from the last render so mouseClicked can find the boxes; they stay zero until
         * the row is first drawn.
         */
        private int left;
        private int top;
        private int width;

        Row(TabEntry entry) {
            this.entry = entry;
        }

        @Override
        public void render(GuiGraphics graphics, int index, int top, int left, int width,
                           int height, int mouseX, int mouseY, boolean hovering,
                           float partialTick) {
            this.left = left;
            this.top = top;
            this.width = width;

            // Hidden tabs stay listed but are greyed out.
            int textColor = entry.hidden ? 0x808080 : 0xFFFFFF;
            graphics.renderFakeItem(entry.icon, left + 2, top + 3);
            graphics.drawString(minecraft.font, entry.displayName, left + 24, top + 7, textColor);

            int x = buttonStripLeft(left, width);
            // Up and down are always drawn lit; pin and hide are lit only while their flag is set.
            drawButton(graphics, x, top, "▲", true);
            x += BUTTON_SIZE + BUTTON_GAP;
            drawButton(graphics, x, top, "▼", true);
            x += BUTTON_SIZE + BUTTON_GAP;
            drawButton(graphics, x, top, "★", entry.pinned);
            x += BUTTON_SIZE + BUTTON_GAP;
            drawButton(graphics, x, top, "✖", entry.hidden);
        }

        private void drawButton(GuiGraphics graphics, int x, int top, String glyph,
                                boolean active) {
            int y = top + 2;
            int fill = active ? 0xFF4A4A4A : 0xFF2A2A2A;
            graphics.fill(x, y, x + BUTTON_SIZE, y + BUTTON_SIZE, fill);
            graphics.renderOutline(x, y, BUTTON_SIZE, BUTTON_SIZE, 0xFF6A6A6A);
            graphics.drawCenteredString(minecraft.font, glyph, x + BUTTON_SIZE / 2, y + 5,
                    active ? 0xFFFFFF : 0x909090);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            if (button != 0) {
                return false;
            }
            int x = buttonStripLeft(left, width);
            int y = top + 2;
            // Clicks above or below the 18-pixel box band fall through to the list.
            if (mouseY < y || mouseY > y + BUTTON_SIZE) {
                return false;
            }
            for (int i = 0; i < 4; i++) {
                int bx = x + i * (BUTTON_SIZE + BUTTON_GAP);
                // Both edges count, so a click at x = bx + 18 still hits box i, while the 2-pixel
                // gap after it hits nothing.
                if (mouseX >= bx && mouseX <= bx + BUTTON_SIZE) {
                    switch (i) {
                        // -1 moves the entry one step toward the top and +1 one step toward the
                        // bottom, matching the arrow glyphs.
                        case 0 -> screen.move(entry, -1);
                        case 1 -> screen.move(entry, +1);
                        case 2 -> screen.togglePin(entry);
                        case 3 -> screen.toggleHide(entry);
                        default -> {
                        }
                    }
                    // The sound plays for any of the four boxes, whatever the screen does with the
                    // click.
                    minecraft.getSoundManager().play(
                            SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                    return true;
                }
            }
            return false;
        }

        @Override
        public Component getNarration() {
            return entry.displayName;
        }
    }
}
