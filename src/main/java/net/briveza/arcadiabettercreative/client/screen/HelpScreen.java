/*
 * Shows a read-only help page built from translation keys. init adds a heading, a body and a blank
 * row for each section, then a back button. Each paragraph is wrapped into one list row per line,
 * and the list does the scrolling. render draws the title above the list, and closing returns to
 * the screen that opened this one.
 */
package net.briveza.arcadiabettercreative.client.screen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Help, one scrollable column with the prose wrapped to fit, so nothing is cut off
 * whatever the language.
 */
public final class HelpScreen extends Screen {

    /**
     * Each name forms the keys KEY_PREFIX + name + ".heading" and ".body"; the order here is the
     * order on screen, so a new section needs both keys in the language files.
     */
    private static final String[] SECTIONS = {
            "order", "pin", "hide", "bulk", "search_visible", "presets", "reset", "limits"
    };

    private static final String KEY_PREFIX = "arcadiabettercreative.help.";
    /**
     * The list runs from y 32 down to 40 pixels above the bottom, leaving room for the title and
     * for the back button, which starts 28 pixels from the bottom.
     */
    private static final int LIST_TOP = 32;
    private static final int LIST_BOTTOM_MARGIN = 40;
    /**
     * One wrapped line per row, so this must stay at least the font's line height or lines
     * overlap.
     */
    private static final int LINE_HEIGHT = 11;
    /**
     * Used as both the wrap width and the row width, so wrapped text always fits inside its row.
     */
    private static final int TEXT_WIDTH = 300;

    private final Screen parent;

    public HelpScreen(Screen parent) {
        super(Component.translatable(KEY_PREFIX + "title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Rebuilt on every init, including after a resize, so the list follows the current width
        // and height.
        HelpList list = new HelpList(minecraft, width, height - LIST_TOP - LIST_BOTTOM_MARGIN,
                LIST_TOP, LINE_HEIGHT);
        for (String section : SECTIONS) {
            list.addParagraph(
                    Component.translatable(KEY_PREFIX + section + ".heading")
                            .withStyle(ChatFormatting.YELLOW));
            list.addParagraph(Component.translatable(KEY_PREFIX + section + ".body"));
            list.addSpacer();
        }
        addRenderableWidget(list);
        addRenderableWidget(Button.builder(Component.translatable("gui.back"),
                        b -> onClose())
                .bounds(width / 2 - 100, height - 28, 200, 20)
                .build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    /** Plain text rows; the list gives us the scrolling for free. */
    public final class HelpList extends ObjectSelectionList<HelpList.Line> {

        HelpList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
            super(minecraft, width, height, y, itemHeight);
        }

        /** Wraps a paragraph to the row width and adds one row per line. */
        void addParagraph(Component text) {
            // A body that wraps into three lines becomes three rows, and each of them narrates the
            // whole paragraph.
            for (FormattedCharSequence line : font.split(text, TEXT_WIDTH)) {
                addEntry(new Line(line, text));
            }
        }

        void addSpacer() {
            // Null text marks a blank row, which render skips.
            addEntry(new Line(null, Component.empty()));
        }

        @Override
        public int getRowWidth() {
            return TEXT_WIDTH;
        }

        @Override
        protected int getScrollbarPosition() {
            // With the row centred, the scrollbar sits 10 pixels right of the text column: on a
            // 400-wide screen, 200 + 150 + 10 = 360.
            return width / 2 + TEXT_WIDTH / 2 + 10;
        }

        @Override
        protected boolean isSelectedItem(int index) {
            // No row ever counts as selected, so clicking the text never highlights it.
            return false;
        }

        public final class Line extends ObjectSelectionList.Entry<Line> {

            private final FormattedCharSequence text;
            private final Component narration;

            Line(FormattedCharSequence text, Component narration) {
                this.text = text;
                this.narration = narration;
            }

            @Override
            public void render(GuiGraphics graphics, int index, int top, int left, int width,
                               int height, int mouseX, int mouseY, boolean hovering,
                               float partialTick) {
                if (text != null) {
                    graphics.drawString(font, text, left, top, 0xDDDDDD);
                }
            }

            @Override
            public Component getNarration() {
                return narration;
            }
        }
    }
}
