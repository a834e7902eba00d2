// Stand-in for Minecraft 1.21.1's EditBox: drawn as "{text}", "{text_}" while focused, or "{hint}" when empty.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    @Nullable
    private Component hint;
    @Nullable
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    /** Cut to the maximum length; the responder hears of every change. */
    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Characters are appended at the end and not filtered, unlike the game's box, which
        // inserts at the cursor and drops characters chat does not allow.
        if (!focused || value.length() >= maxLength) return false;
        setValue(value + codePoint);
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        boolean showHint = value.isEmpty() && !focused && hint != null;
        graphics.drawString(font, "{" + (showHint ? hint.getString() : value) + (focused ? "_" : "") + "}",
                getX(), getY(), showHint ? 0x808080 : 0xFFFFFF);
    }
}
