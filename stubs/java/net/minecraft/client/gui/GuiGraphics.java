// Stand-in for Minecraft 1.21.1's GuiGraphics: prints each string it draws as "x,y text", with its colour unless
// white. Shapes and item icons are not drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public int drawString(Font font, String text, int x, int y, int color) {
        System.out.println(x + "," + y + " " + text + ((color & 0xFFFFFF) == 0xFFFFFF ? "" : String.format(" #%06X", color & 0xFFFFFF)));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text.text(), x, y, color);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    /**
     * Empty here, like renderOutline and renderFakeItem below, whereas the game draws them;
     * nothing of them reaches the output.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
    }
}
