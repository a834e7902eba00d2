package net.briveza.arcadiabettercreative.mixin;

import java.util.Collection;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.briveza.arcadiabettercreative.core.SearchScope;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scopes the creative search tab to items from visible tabs by targeting
 * {@link CreativeModeTab#getDisplayItems()} directly.
 */
@Mixin(CreativeModeTab.class)
public abstract class CreativeModeTabMixin {

    /**
     * Bound to CreativeModeTab's own getType, so the check below runs on the tab being queried.
     */
    @Shadow public abstract CreativeModeTab.Type getType();

    /** Narrows search to items from visible tabs. */
    @Inject(method = "getDisplayItems", at = @At("HEAD"), cancellable = true)
    private void arcadiabettercreative$narrowSearchTab(CallbackInfoReturnable<Collection<ItemStack>> cir) {
        // This runs at the head of every tab's getDisplayItems. Only the search tab is changed,
        // and setReturnValue cancels vanilla's body. A null result keeps vanilla's list.
        if (this.getType() != CreativeModeTab.Type.SEARCH) return;
        Collection<ItemStack> narrowed = SearchScope.narrowedItems();
        if (narrowed != null) cir.setReturnValue(narrowed);
    }

    /** Drop the cached hidden-aware item list whenever any tab's contents are rebuilt. */
    @Inject(method = "buildContents", at = @At("TAIL"))
    private void arcadiabettercreative$invalidateSearchScope(CreativeModeTab.ItemDisplayParameters parameters,
                                                             CallbackInfo ci) {
        // Any tab rebuilding its contents clears the cache, so the next search is built from the
        // new contents.
        SearchScope.invalidate();
    }
}
