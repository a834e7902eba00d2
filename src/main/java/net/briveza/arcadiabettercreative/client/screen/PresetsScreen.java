/*
 * Lists saved presets and lets the current layout be stored under a typed name. The capture
 * supplier gives the layout to save, and the apply consumer receives a preset chosen with Load.
 * PresetStore holds the presets, and the list reloads from it after each save or delete. The name
 * box drives the save button through refreshSaveButton. Each row draws its own Load and Delete
 * boxes and checks clicks against the position kept from its last render.
 */
package net.briveza.arcadiabettercreative.client.screen;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.briveza.arcadiabettercreative.config.Preset;
import net.briveza.arcadiabettercreative.config.PresetStore;

/**
 * Lets the layout be saved under a name and brought back.
 *
 * <p>Loading one hands it to the apply callback and returns to the parent screen.</p>
 */
public final class PresetsScreen extends Screen {

    private static final int LIST_TOP = 32;
    private static final int LIST_BOTTOM_MARGIN = 60;
    private static final int ROW_HEIGHT = 24;

    private final Screen parent;
    private final Supplier<Preset> capture;
    private final Consumer<Preset> apply;

    /**
     * Created in init, so they are null until init has run; refreshSaveButton, saveCurrent and
     * render all depend on that.
     */
    private PresetList list;
    private EditBox nameBox;
    private Button saveButton;

    public PresetsScreen(Screen parent, Supplier<Preset> capture, Consumer<Preset> apply) {
        super(Component.translatable("arcadiabettercreative.presets.title"));
        this.parent = parent;
        this.capture = capture;
        this.apply = apply;
    }

    @Override
    protected void init() {
        list = new PresetList(minecraft, width, height - LIST_TOP - LIST_BOTTOM_MARGIN,
                LIST_TOP, ROW_HEIGHT);
        addRenderableWidget(list);
        list.reload();

        // The name box and the save button share this row, 52 pixels from the bottom, above the
        // back button at 28.
        int bottom = height - 52;
        nameBox = new EditBox(font, width / 2 - 154, bottom, 200, 20,
                Component.translatable("arcadiabettercreative.presets.name"));
        nameBox.setHint(Component.translatable("arcadiabettercreative.presets.name_hint"));
        nameBox.setMaxLength(PresetStore.MAX_NAME_LENGTH);
        // The responder runs on each text change, keeping the button's enabled state and label in
        // step with the name.
        nameBox.setResponder(v -> refreshSaveButton());
        addRenderableWidget(nameBox);

        saveButton = Button.builder(Component.translatable("arcadiabettercreative.presets.save"),
                        b -> saveCurrent())
                .bounds(width / 2 + 54, bottom, 100, 20)
                .build();
        addRenderableWidget(saveButton);
        // The responder has not fired yet, and the empty box leaves the button disabled until a
        // name is typed.
        refreshSaveButton();

        addRenderableWidget(Button.builder(Component.translatable("gui.back"), b -> onClose())
                .bounds(width / 2 - 100, height - 28, 200, 20)
                .build());
    }

    private void refreshSaveButton() {
        // The name is checked in its sanitized form, the same form saveCurrent stores, so the
        // overwrite label matches what a save would really do.
        String name = PresetStore.sanitize(nameBox.getValue());
        saveButton.active = !name.isBlank();
        // Saving under an existing name replaces it, so the button says so.
        saveButton.setMessage(Component.translatable(PresetStore.exists(name) && !name.isBlank()
                ? "arcadiabettercreative.presets.overwrite"
                : "arcadiabettercreative.presets.save"));
    }

    private void saveCurrent() {
        String name = PresetStore.sanitize(nameBox.getValue());
        if (name.isBlank()) {
            return;
        }
        Preset current = capture.get();
        // A new Preset is built so the typed name replaces the captured layout's name; the other
        // five fields are copied unchanged.
        PresetStore.save(new Preset(
                name, current.sortMode(), current.pinned(), current.hidden(), current.order(),
                current.searchVisibleOnly()));
        // Clearing the box also triggers the responder; after reload, the explicit refresh still
        // leaves the button disabled for the empty name.
        nameBox.setValue("");
        list.reload();
        refreshSaveButton();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
        // With no presets the list is empty, so a placeholder line is drawn near the middle
        // instead.
        if (list.children().isEmpty()) {
            graphics.drawCenteredString(font,
                    Component.translatable("arcadiabettercreative.presets.empty"),
                    width / 2, height / 2 - 10, 0xA0A0A0);
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    public final class PresetList extends ObjectSelectionList<PresetList.Row> {

        PresetList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
            super(minecraft, width, height, y, itemHeight);
        }

        void reload() {
            // Entries are rebuilt from the store each time, so the list mirrors its current
            // contents.
            clearEntries();
            for (Preset preset : PresetStore.all()) {
                addEntry(new Row(preset));
            }
        }

        @Override
        public int getRowWidth() {
            return 300;
        }

        @Override
        protected int getScrollbarPosition() {
            return width / 2 + 160;
        }

        public final class Row extends ObjectSelectionList.Entry<Row> {

            private static final int BUTTON_WIDTH = 50;
            private static final int BUTTON_HEIGHT = 18;
            private static final int GAP = 4;

            private final Preset preset;
            /**
             * Set on each render and read by mouseClicked, so clicks use the row's last drawn
             * position; they are zero before the first render.
             */
            private int left;
            private int top;
            private int width;

            Row(Preset preset) {
                this.preset = preset;
            }

            @Override
            public void render(GuiGraphics graphics, int index, int top, int left, int width,
                               int height, int mouseX, int mouseY, boolean hovering,
                               float partialTick) {
                this.left = left;
                this.top = top;
                this.width = width;

                graphics.drawString(font, preset.name(), left + 4, top + 7, 0xFFFFFF);

                int x = loadX();
                drawButton(graphics, x, top,
                        Component.translatable("arcadiabettercreative.presets.load"));
                drawButton(graphics, x + BUTTON_WIDTH + GAP, top,
                        Component.translatable("arcadiabettercreative.presets.delete"));
            }

            private int loadX() {
                // The two boxes, each followed by a gap, sit flush at the row's right edge: with
                // left 50 and width 300, Load starts at 50 + 300 - 100 - 8 = 242 and Delete at
                // 296.
                return left + width - BUTTON_WIDTH * 2 - GAP * 2;
            }

            private void drawButton(GuiGraphics graphics, int x, int top, Component label) {
                int y = top + 3;
                graphics.fill(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, 0xFF3A3A3A);
                graphics.renderOutline(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, 0xFF6A6A6A);
                graphics.drawCenteredString(font, label, x + BUTTON_WIDTH / 2, y + 5, 0xFFFFFF);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Only the left button inside the 18-pixel band where the boxes are drawn counts;
                // any other click is left to the list.
                if (button != 0 || mouseY < top + 3 || mouseY > top + 3 + BUTTON_HEIGHT) {
                    return false;
                }
                int x = loadX();
                if (mouseX >= x && mouseX <= x + BUTTON_WIDTH) {
                    apply.accept(preset);
                    // This is the screen's onClose, so applying a preset also returns to the
                    // parent screen.
                    onClose();
                    return true;
                }
                int deleteX = x + BUTTON_WIDTH + GAP;
                if (mouseX >= deleteX && mouseX <= deleteX + BUTTON_WIDTH) {
                    // Deletion goes by name, and the enclosing list reloads so the row disappears
                    // at once.
                    PresetStore.delete(preset.name());
                    reload();
                    return true;
                }
                return false;
            }

            @Override
            public Component getNarration() {
                return Component.literal(preset.name());
            }
        }
    }

    /** All stored presets. */
    public static List<Preset> stored() {
        return PresetStore.all();
    }
}
