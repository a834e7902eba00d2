package net.briveza.arcadiabettercreative.client.screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.common.CreativeModeTabRegistry;
import net.briveza.arcadiabettercreative.config.ClientConfig;
import net.briveza.arcadiabettercreative.config.Preset;
import net.briveza.arcadiabettercreative.config.SortMode;
import net.briveza.arcadiabettercreative.core.SearchScope;
import net.briveza.arcadiabettercreative.core.TabOrderResolver;
import net.briveza.arcadiabettercreative.mixin.CreativeModeTabsAccessor;

/**
 * The settings screen: a search box, a bulk hide toggle, and a reorderable
 * list of tabs with name and pin / hide / move controls. Changes are saved
 * to the config when the screen is closed.
 */
public final class TabSettingsScreen extends Screen {

    private static final int LIST_TOP = 94;
    private static final int LIST_BOTTOM_MARGIN = 44;
    private static final int ROW_HEIGHT = 24;

    @Nullable
    private final Screen parent;
    private final List<TabEntry> entries = new ArrayList<>();
    /** Tab ids from the config that are not loaded right now, kept so they survive a save. */
    private final List<String> unknownOrder = new ArrayList<>();
    private final List<String> unknownHidden = new ArrayList<>();
    private SortMode sortMode;
    private TabList list;
    private Button sortButton;
    private Button hideUnpinnedButton;
    private Button searchVisibleButton;
    private EditBox searchBox;
    private String filter = "";
    private boolean searchVisibleOnly;

    public TabSettingsScreen(@Nullable Screen parent) {
        super(Component.translatable("arcadiabettercreative.screen.title"));
        this.parent = parent;
        this.sortMode = ClientConfig.INSTANCE.sortMode.get();
        this.searchVisibleOnly = ClientConfig.INSTANCE.searchVisibleOnly.get();
        loadEntries();
    }

    private void loadEntries() {
        ClientConfig cfg = ClientConfig.INSTANCE;
        Set<String> pinned = cfg.pinned();
        Set<String> hidden = cfg.hidden();
        Set<String> order = cfg.order();
        Set<String> installed = new LinkedHashSet<>();

        for (CreativeModeTab tab : CreativeModeTabRegistry.getSortedCreativeModeTabs()) {
            String id = TabOrderResolver.idOf(tab);
            // Only category tabs are manageable here.
            if (id == null || tab.getType() != CreativeModeTab.Type.CATEGORY) {
                continue;
            }
            // Only category tabs count as installed, so config ids of other tab types are carried
            // over as unknown as well.
            installed.add(id);
            TabEntry entry = new TabEntry(id, tab);
            entry.pinned = pinned.contains(id);
            entry.hidden = hidden.contains(id);
            entries.add(entry);
        }
        // Unloaded mod tabs keep their place in the config, invisible and inactive.
        for (String id : order) {
            if (!installed.contains(id)) {
                unknownOrder.add(id);
            }
        }
        for (String id : hidden) {
            if (!installed.contains(id)) {
                unknownHidden.add(id);
            }
        }
        applyDisplayOrder(order, pinned);
    }

    /**
     * Sorts the entries for the sort mode, with the pinned group in front,
     * so a pinned tab always comes before every unpinned one.
     */
    private void applyDisplayOrder(Set<String> order, Set<String> pinned) {
        Comparator<TabEntry> byConfig = switch (sortMode) {
            // Ids absent from the config order get Integer.MAX_VALUE and go last, keeping their
            // registry order because List.sort is stable.
            case CUSTOM -> Comparator.comparingInt(e -> indexOf(order, e.id));
            case ALPHABETICAL -> Comparator.comparing(e -> e.displayName.getString().toLowerCase());
            case ALPHABETICAL_REVERSED -> Comparator
                    .<TabEntry, String>comparing(e -> e.displayName.getString().toLowerCase())
                    .reversed();
            // The entries are put in registry order first, and the stable sort keeps it.
            case VANILLA -> {
                loadVanillaOrder();
                yield Comparator.comparingInt(e -> 0);
            }
        };
        // Pinned entries sort by their position in the pinned set and unpinned ones all get
        // Integer.MAX_VALUE, so byConfig only decides among the unpinned. A pinned id missing from
        // the set also lands there.
        entries.sort(Comparator
                .<TabEntry>comparingInt(e -> e.pinned ? indexOf(pinned, e.id) : Integer.MAX_VALUE)
                .thenComparing(byConfig));
    }

    private static int indexOf(Set<String> set, String id) {
        int i = 0;
        for (String candidate : set) {
            if (candidate.equals(id)) {
                return i;
            }
            i++;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    protected void init() {
        // The list fills the space between the header controls and the bottom margin. A height of
        // 240 leaves 102 px, room for four 24-px rows.
        list = new TabList(this, minecraft, width, height - LIST_TOP - LIST_BOTTOM_MARGIN,
                LIST_TOP, ROW_HEIGHT);
        addRenderableWidget(list);

        sortButton = addRenderableWidget(Button.builder(sortModeLabel(), b -> cycleSortMode())
                .bounds(width / 2 - 154, 20, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("arcadiabettercreative.screen.reset"), b -> reset())
                .bounds(width / 2 + 4, 20, 150, 20).build());
        addRenderableWidget(Button.builder(Component.literal("?"), b -> minecraft.setScreen(new HelpScreen(this)))
                .bounds(width / 2 + 158, 20, 20, 20)
                .tooltip(Tooltip.create(Component.translatable("arcadiabettercreative.help.button_tooltip")))
                .build());
        searchVisibleButton = Button.builder(searchVisibleLabel(), b -> toggleSearchVisibleOnly())
                .bounds(width / 2 - 154, 44, 150, 20)
                .tooltip(Tooltip.create(Component.translatable("arcadiabettercreative.screen.search_visible_tooltip")))
                .build();
        addRenderableWidget(searchVisibleButton);
        addRenderableWidget(Button.builder(
                        Component.translatable("arcadiabettercreative.presets.button"),
                        b -> minecraft.setScreen(new PresetsScreen(this, this::capture, this::applyPreset)))
                .bounds(width / 2 + 4, 44, 150, 20)
                .build());

        searchBox = new EditBox(font, width / 2 - 150, 70, 300, 18,
                Component.translatable("arcadiabettercreative.screen.search"));
        searchBox.setHint(Component.translatable("arcadiabettercreative.screen.search_hint"));
        // Set before the responder is attached, so restoring the filter on a re-init does not
        // refresh a half-built screen. The explicit refreshList below covers it.
        searchBox.setValue(filter);
        searchBox.setResponder(value -> {
            filter = value;
            refreshList();
        });
        addRenderableWidget(searchBox);
        setInitialFocus(searchBox);

        // The bulk button does not exist yet here. refreshList does not touch it.
        refreshList();

        hideUnpinnedButton = addRenderableWidget(Button.builder(hideUnpinnedLabel(), b -> toggleHideUnpinned())
                .bounds(width / 2 - 154, height - 28, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("arcadiabettercreative.screen.done"),
                        b -> onClose())
                .bounds(width / 2 + 4, height - 28, 150, 20).build());
    }

    private Component searchVisibleLabel() {
        return Component.translatable("arcadiabettercreative.screen.search_visible",
                Component.translatable(searchVisibleOnly ? "options.on" : "options.off"));
    }

    private void toggleSearchVisibleOnly() {
        searchVisibleOnly = !searchVisibleOnly;
        searchVisibleButton.setMessage(searchVisibleLabel());
    }

    /**
     * The preset representation of what is on this screen, including the
     * unloaded mod tabs that are only active in the config.
     */
    private Preset capture() {
        List<String> hidden = new ArrayList<>();
        for (TabEntry entry : entries) {
            if (entry.hidden) {
                hidden.add(entry.id);
            }
        }
        // Unloaded hidden tabs are kept so that saving does not unhide them.
        hidden.addAll(unknownHidden);
        return new Preset("", sortMode,
                new ArrayList<>(currentPinnedIds()),
                hidden,
                new ArrayList<>(currentOrderIds()),
                searchVisibleOnly);
    }

    /**
     * Adopts a preset in the UI only; it takes effect as usual when the
     * screen is left with Done. Unloaded mod tabs in the preset stay inactive
     * in the config and sort behind the loaded ones.
     */
    private void applyPreset(Preset preset) {
        Set<String> pinned = new LinkedHashSet<>(preset.pinned());
        Set<String> hidden = new LinkedHashSet<>(preset.hidden());
        Set<String> order = new LinkedHashSet<>(preset.order());
        Set<String> installed = new LinkedHashSet<>();

        for (TabEntry entry : entries) {
            installed.add(entry.id);
            entry.pinned = pinned.contains(entry.id);
            entry.hidden = hidden.contains(entry.id);
        }
        unknownOrder.clear();
        // Unloaded ids are taken from the preset, replacing those read from the config.
        order.stream().filter(id -> !installed.contains(id)).forEach(unknownOrder::add);
        unknownHidden.clear();
        hidden.stream().filter(id -> !installed.contains(id)).forEach(unknownHidden::add);

        sortMode = preset.sortMode();
        searchVisibleOnly = preset.searchVisibleOnly();
        // The sort mode is set first because applyDisplayOrder reads it.
        applyDisplayOrder(order, pinned);
        sortButton.setMessage(sortModeLabel());
        searchVisibleButton.setMessage(searchVisibleLabel());
        refreshBulkLabel();
        refreshList();
    }

    /** Whether at least one tab is unpinned and every such tab is hidden. */
    private boolean allUnpinnedHidden() {
        boolean anyUnpinned = false;
        for (TabEntry entry : entries) {
            if (!entry.pinned) {
                anyUnpinned = true;
                if (!entry.hidden) {
                    return false;
                }
            }
        }
        // False when every tab is pinned, so the button then offers to hide rather than to show
        // all.
        return anyUnpinned;
    }

    private Component hideUnpinnedLabel() {
        return Component.translatable(allUnpinnedHidden()
                ? "arcadiabettercreative.screen.show_all"
                : "arcadiabettercreative.screen.hide_unpinned");
    }

    /** Hides all unpinned tabs, or shows all tabs again if the unpinned ones are already hidden. */
    private void toggleHideUnpinned() {
        // When every tab is pinned this is false and there is nothing to hide, so a click changes
        // nothing. Restoring unhides every tab, pinned ones included.
        boolean restore = allUnpinnedHidden();
        for (TabEntry entry : entries) {
            if (restore) {
                entry.hidden = false;
            } else if (!entry.pinned) {
                entry.hidden = true;
            }
        }
        hideUnpinnedButton.setMessage(hideUnpinnedLabel());
        refreshList();
    }

    private Component sortModeLabel() {
        return Component.translatable("arcadiabettercreative.screen.sort_mode",
                Component.translatable(sortMode.translationKey()));
    }

    private void cycleSortMode() {
        sortMode = sortMode.next();
        sortButton.setMessage(sortModeLabel());
        // The current display order serves as the custom order and the pinned ids keep their
        // on-screen order, so switching to CUSTOM keeps the list as it looks.
        applyDisplayOrder(currentOrderIds(), currentPinnedIds());
        refreshList();
    }

    /**
     * Back to a vanilla look: no tab pinned or hidden, vanilla order.
     * Only applied once the screen is left with Done.
     */
    private void reset() {
        sortMode = SortMode.VANILLA;
        for (TabEntry entry : entries) {
            entry.pinned = false;
            entry.hidden = false;
        }
        // Dropping the unknown lists means unloaded tabs lose their order and hidden state in the
        // config on the next save.
        unknownOrder.clear();
        unknownHidden.clear();
        loadVanillaOrder();
        sortButton.setMessage(sortModeLabel());
        refreshBulkLabel();
        refreshList();
    }

    /**
     * Orders the entries by the registry's sorted tab order; entries not
     * found there go last.
     */
    private void loadVanillaOrder() {
        List<String> vanilla = new ArrayList<>();
        for (CreativeModeTab tab : CreativeModeTabRegistry.getSortedCreativeModeTabs()) {
            String id = TabOrderResolver.idOf(tab);
            if (id != null) {
                vanilla.add(id);
            }
        }
        entries.sort(Comparator.comparingInt(e -> {
            int i = vanilla.indexOf(e.id);
            // Ids not in the registry get Integer.MAX_VALUE and go last, in their current order.
            return i < 0 ? Integer.MAX_VALUE : i;
        }));
    }

    private List<TabEntry> visibleEntries() {
        // Returns the backing list itself, so move's indexOf calls then run on the same list.
        if (filter.isBlank()) {
            return entries;
        }
        String needle = filter.toLowerCase(Locale.ROOT);
        List<TabEntry> matches = new ArrayList<>();
        for (TabEntry entry : entries) {
            if (entry.displayName.getString().toLowerCase(Locale.ROOT).contains(needle)
                    || entry.id.contains(needle)) {
                matches.add(entry);
            }
        }
        return matches;
    }

    private void refreshList() {
        list.refresh(visibleEntries());
    }

    /** Moves an entry by the given number of rows, in the currently displayed list. */
    void move(TabEntry entry, int delta) {
        List<TabEntry> visible = visibleEntries();
        int from = visible.indexOf(entry);
        int to = from + delta;
        // from is -1 when the entry is filtered out. Moves past either end of the visible list are
        // ignored.
        if (from < 0 || to < 0 || to >= visible.size()) {
            return;
        }
        // The swap is done in the full list, with the neighbour from the filtered list, so under a
        // filter the two tabs can be several rows apart. With A, B, C, D and a filter matching A
        // and C, moving C up gives C, B, A, D.
        Collections.swap(entries, entries.indexOf(entry), entries.indexOf(visible.get(to)));
        // A deliberate move produces a new order, so the displayed order is
        // adopted as a custom order right away.
        if (sortMode != SortMode.CUSTOM) {
            sortMode = SortMode.CUSTOM;
            sortButton.setMessage(sortModeLabel());
        }
        refreshList();
    }

    /** Pins an entry and keeps the pinned ones together at the top. */
    void togglePin(TabEntry entry) {
        entry.pinned = !entry.pinned;
        if (entry.pinned) {
            // Pinning a tab also unhides it.
            entry.hidden = false;
        }
        // A stable sort by the flag alone, so pinned and unpinned entries each keep their relative
        // order. A newly pinned tab stays where it was among the pinned ones rather than going to
        // the end.
        entries.sort(Comparator.comparingInt(e -> e.pinned ? 0 : 1));
        refreshBulkLabel();
        refreshList();
    }

    /** Hides or shows an entry. */
    void toggleHide(TabEntry entry) {
        entry.hidden = !entry.hidden;
        refreshBulkLabel();
        refreshList();
    }

    private void refreshBulkLabel() {
        // The button is only assigned in init, so this guards calls made before then.
        if (hideUnpinnedButton != null) {
            hideUnpinnedButton.setMessage(hideUnpinnedLabel());
        }
    }

    private Set<String> currentOrderIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (TabEntry entry : entries) {
            ids.add(entry.id);
        }
        // Unloaded tabs are appended after all loaded ones, so a save moves them behind the loaded
        // tabs. The set drops duplicate ids.
        ids.addAll(unknownOrder);
        return ids;
    }

    private Set<String> currentPinnedIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (TabEntry entry : entries) {
            if (entry.pinned) {
                ids.add(entry.id);
            }
        }
        return ids;
    }

    private void save() {
        Preset current = capture();
        boolean searchAffected = ClientConfig.INSTANCE.save(current.sortMode(), current.pinned(), current.hidden(),
                current.order(), current.searchVisibleOnly());
        // The scope cache is dropped on every save, even when the config reports no search change.
        SearchScope.invalidate();
        // Changing which tabs the search covers invalidates the vanilla search tree.
        if (searchAffected) {
            // Clearing the cached parameters makes the next parameter check differ, so vanilla
            // rebuilds the tab contents.
            CreativeModeTabsAccessor.arcadiabettercreative$setCachedParameters(null);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, 8, 0xFFFFFF);

        Component notice = searchVisibleOnly
                ? Component.translatable("arcadiabettercreative.screen.search_visible_active")
                : Component.translatable("arcadiabettercreative.screen.hint");
        int color = searchVisibleOnly ? 0xE8A33D : 0xA0A0A0;
        // Drawn inside the bottom margin, above the buttons at height - 28.
        graphics.drawCenteredString(font, notice, width / 2, height - 42, color);
    }

    @Override
    public void onClose() {
        // Screen also calls onClose on Escape, so leaving by either route saves.
        save();
        minecraft.setScreen(parent);
    }
}
