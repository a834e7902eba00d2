// Stand-in for Minecraft 1.21.1's creative inventory, with NeoForge's tab list: the tab names in their order, a
// search box, and the search tab's items whose id holds the typed text.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.CreativeModeTabRegistry;

/**
 * Shows the tab names as rows of text and the search tab's matching item ids, with no tab icons,
 * slots or tab selection, unlike Minecraft's creative inventory.
 */
public class CreativeModeInventoryScreen extends Screen {
    private final List<CreativeModeTab> tabs = new ArrayList<>();
    private EditBox searchBox;

    public CreativeModeInventoryScreen() {
        super(Component.translatable("container.creative"));
    }

    @Override
    protected void init() {
        CreativeModeTabs.tryRebuildTabContents(new CreativeModeTab.ItemDisplayParameters(false));
        tabs.clear();
        tabs.addAll(CreativeModeTabRegistry.getSortedCreativeModeTabs());
        searchBox = addRenderableWidget(new EditBox(font, 200, 10, 200, 12, Component.translatable("itemGroup.search")));
        setInitialFocus(searchBox);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        for (int i = 0; i < tabs.size(); i++) {
            graphics.drawString(font, tabs.get(i).getDisplayName(), 10, 10 + i * 12, 0xFFFFFF);
        }
        if (searchBox.getValue().isEmpty()) return;
        int y = 30;
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            if (tab.getType() != CreativeModeTab.Type.SEARCH) continue;
            for (ItemStack stack : tab.getDisplayItems()) {
                // Matches the typed text against the item id, case included, unlike Minecraft,
                // which searches item names and tooltips.
                if (stack.item().contains(searchBox.getValue())) graphics.drawString(font, stack.item(), 200, y += 12, 0xFFFFFF);
            }
        }
    }
}
