package net.briveza.arcadiabettercreative.mixin;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.common.CreativeModeTabRegistry;
import net.briveza.arcadiabettercreative.core.TabOrderResolver;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Shows the creative screen's tabs in the configured order, without the hidden ones.
 */
@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin {

    /** The screen builds its row of tabs from the registry's order, so the resolver reorders that list. */
    @Redirect(method = "init", at = @At(value = "INVOKE",
            target = "Lnet/neoforged/neoforge/common/CreativeModeTabRegistry;getSortedCreativeModeTabs()Ljava/util/List;"))
    private List<CreativeModeTab> arcadiabettercreative$resolveTabOrder() {
        return TabOrderResolver.resolve(CreativeModeTabRegistry.getSortedCreativeModeTabs());
    }
}
