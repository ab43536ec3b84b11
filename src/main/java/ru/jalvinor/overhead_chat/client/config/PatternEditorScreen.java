/*
 * Screen for editing the list of chat pattern strings as a scrolling column of text fields, each
 * with an "x" button that deletes its row. It works on a private copy of the list, and each
 * field's responder writes edits back into that copy by row index. Any add or remove rebuilds
 * every row widget, so row indexes keep matching list positions. Scrolling shifts the rows by
 * scrollOffset, and each render hides rows outside a fixed band. Closing through Done or Escape
 * strips the entries, drops blank ones, stores the result in the shared config and saves it before
 * returning to the parent screen.
 */
package ru.jalvinor.overhead_chat.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class PatternEditorScreen extends class_437 {

    /**
     * Screen shown again when this one closes.
     */
    private final class_437 parent;
    /**
     * Working copy that is edited in place; the config only receives it on close, and the list
     * passed in is never modified here.
     */
    private final List<String> patterns;
    /**
     * Kept parallel to removeButtons and, after every rebuild, to patterns: entry i edits
     * patterns[i].
     */
    private final List<class_342> editBoxes = new ArrayList<>();
    private final List<class_4185> removeButtons = new ArrayList<>();
    /**
     * Pixels the rows are shifted upward, clamped between 0 and (rows - MAX_VISIBLE) * ROW_HEIGHT.
     */
    private int scrollOffset = 0;

    private static final int ROW_HEIGHT = 24;
    private static final int MAX_VISIBLE = 12;

    public PatternEditorScreen(class_437 parent, List<String> patterns) {
        super(class_2561.method_43471("overhead_chat.patternEditor.title"));
        this.parent = parent;
        // Copying keeps edits and removals from reaching the caller's list.
        this.patterns = new ArrayList<>(patterns);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clearing first stops the lists from doubling up if init runs again.
        editBoxes.clear();
        removeButtons.clear();

        // Example for width 300: container 260, fields 220 wide at x 20, remove button at x 20 +
        // 220 + 4 = 244.
        int containerWidth = Math.min(400, field_22789 - 40);
        int editBoxWidth = containerWidth - 40;
        int containerLeft = (field_22789 - containerWidth) / 2;
        int startY = 68;
        int bottomButtonsY = field_22790 - 36;

        // Add pattern fields
        for (int i = 0; i < patterns.size(); i++) {
            // Each row's lambdas capture this fixed index, which is why adding or removing a row
            // rebuilds all rows instead of reusing them.
            final int index = i;
            class_342 editBox = new class_342(field_22793, containerLeft, startY, editBoxWidth, 18,
                    class_2561.method_43470(patterns.get(i))) {
                @Override
                public boolean method_25402(class_11909 event, boolean isDouble) {
                    // Hidden rows ignore clicks, so a field scrolled out of the band cannot take
                    // focus.
                    if (!field_22764) return false;
                    return super.method_25402(event, isDouble);
                }
            };
            // Removes the length limit so long patterns are not cut off.
            editBox.method_1880(Integer.MAX_VALUE);
            editBox.method_1852(patterns.get(i));
            // Copies every change into patterns; the bound check skips an index that is now past
            // the end of the list.
            editBox.method_1863(value -> {
                if (index < patterns.size()) {
                    patterns.set(index, value);
                }
            });
            editBoxes.add(editBox);

            class_4185 removeBtn = class_4185.method_46430(class_2561.method_43470("x"), b -> removePattern(index))
                    .method_46434(containerLeft + editBoxWidth + 4, startY, 18, 18)
                    .method_46431();
            removeButtons.add(removeBtn);

            // Registering both widgets makes them render and receive input.
            method_37063(editBox);
            method_37063(removeBtn);
        }

        // Bottom buttons
        int buttonsTotalWidth = 280;
        // 280 is two 120-wide buttons plus a 40-pixel gap, centred on the screen.
        int buttonsLeft = (field_22789 - buttonsTotalWidth) / 2;
        method_37063(class_4185.method_46430(
                        class_2561.method_43471("overhead_chat.patternEditor.add"),
                        b -> addPattern())
                .method_46434(buttonsLeft, bottomButtonsY, 120, 24)
                .method_46431());

        method_37063(class_4185.method_46430(
                        class_2561.method_43471("overhead_chat.patternEditor.done"),
                        b -> method_25419())
                .method_46434(buttonsLeft + 160, bottomButtonsY, 120, 24)
                .method_46431());

        // Applies the current scrollOffset to the rows just created.
        updateWidgetPositions();
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        super.method_25394(guiGraphics, mouseX, mouseY, delta);

        // Title
        guiGraphics.method_27534(field_22793, this.field_22785, field_22789 / 2, 12, 0xFFFFFF);

        // Help text
        guiGraphics.method_27534(field_22793,
                class_2561.method_43471("overhead_chat.patternEditor.help"),
                field_22789 / 2, 28, 0xFFFFFF);
        guiGraphics.method_27534(field_22793,
                class_2561.method_43471("overhead_chat.patternEditor.help.player"),
                field_22789 / 2, 38, 0xFFFFFF);
        guiGraphics.method_27534(field_22793,
                class_2561.method_43471("overhead_chat.patternEditor.help.message"),
                field_22789 / 2, 48, 0xFFFFFF);
        guiGraphics.method_27534(field_22793,
                class_2561.method_43471("overhead_chat.patternEditor.help.rank"),
                field_22789 / 2, 58, 0xFFFFFF);

        // Update visibility based on scroll
        updateWidgetVisibility();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Example: 15 patterns give maxScroll (15 - 12) * 24 = 72; with 12 or fewer it is 0 and
        // scrolling does nothing.
        int maxScroll = Math.max(0, (patterns.size() - MAX_VISIBLE) * ROW_HEIGHT);
        // One notch (verticalAmount 1) moves one row, and scrolling up lowers the offset: 48
        // becomes 24. The result is clamped to 0..maxScroll.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount * ROW_HEIGHT));
        // Only positions change here; visibility catches up on the next render.
        updateWidgetPositions();
        return true;
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // Escape is routed through method_25419 so that the patterns get saved.
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        if (event.comp_4795() == GLFW.GLFW_KEY_DELETE) {
            if (patterns.isEmpty()) return super.method_25404(event);
            // Remove the pattern of the focused edit box
            int focused = getFocusedIndex();
            if (focused >= 0) {
                removePattern(focused);
                return true;
            }
        }
        return super.method_25404(event);
    }

    private void updateWidgetPositions() {
        int containerWidth = Math.min(400, field_22789 - 40);
        int editBoxWidth = containerWidth - 40;
        int containerLeft = (field_22789 - containerWidth) / 2;
        int startY = 68;

        for (int i = 0; i < editBoxes.size(); i++) {
            // Example: row 3 at offset 24 sits at 68 + 72 - 24 = 116.
            int rowY = startY + i * ROW_HEIGHT - scrollOffset;
            editBoxes.get(i).method_46421(containerLeft);
            editBoxes.get(i).method_46419(rowY);
            removeButtons.get(i).method_46421(containerLeft + editBoxWidth + 4);
            removeButtons.get(i).method_46419(rowY);
        }
    }

    private void updateWidgetVisibility() {
        int startY = 68;
        for (int i = 0; i < editBoxes.size(); i++) {
            int rowY = startY + i * ROW_HEIGHT - scrollOffset;
            // The visible band is rowY from 44 up to, but not including, 356 (68 + 12 * 24).
            boolean visible = rowY >= startY - ROW_HEIGHT && rowY < startY + MAX_VISIBLE * ROW_HEIGHT;
            editBoxes.get(i).method_1862(visible);
            removeButtons.get(i).field_22764 = visible;
        }
    }

    private void addPattern() {
        // Insert new pattern at the focused row, or at the end
        int index = getFocusedIndex();
        if (index < 0) index = patterns.size();
        patterns.add(index, "");
        refreshList();
        // Focuses the new field so typing starts there.
        if (index < editBoxes.size()) {
            method_25395(editBoxes.get(index));
        }
    }

    private void removePattern(int index) {
        if (index >= 0 && index < patterns.size()) {
            // Pulls in the current field text before removal shifts the indexes.
            syncFromEditBoxes();
            patterns.remove(index);
            // Adjust scroll
            int maxScroll = Math.max(0, (patterns.size() - MAX_VISIBLE) * ROW_HEIGHT);
            scrollOffset = Math.min(scrollOffset, maxScroll);
            refreshList();
        }
    }

    /**
     * Rebuilds only the row widgets; the Add and Done buttons are not in these lists and stay in
     * place.
     */
    private void refreshList() {
        // Remove all old widgets
        for (class_342 box : editBoxes) {
            method_37066(box);
        }
        for (class_4185 btn : removeButtons) {
            method_37066(btn);
        }
        editBoxes.clear();
        removeButtons.clear();

        // Re-init
        int containerWidth = Math.min(400, field_22789 - 40);
        int editBoxWidth = containerWidth - 40;
        int containerLeft = (field_22789 - containerWidth) / 2;
        int startY = 68;

        for (int i = 0; i < patterns.size(); i++) {
            final int index = i;
            // Rows are placed at their scrolled positions directly, since updateWidgetPositions is
            // not called on this path.
            class_342 editBox = new class_342(field_22793, containerLeft, startY + i * ROW_HEIGHT - scrollOffset,
                    editBoxWidth, 18, class_2561.method_43470(patterns.get(i))) {
                @Override
                public boolean method_25402(class_11909 event, boolean isDouble) {
                    if (!field_22764) return false;
                    return super.method_25402(event, isDouble);
                }
            };
            editBox.method_1880(Integer.MAX_VALUE);
            editBox.method_1852(patterns.get(i));
            editBox.method_1863(value -> {
                if (index < patterns.size()) {
                    patterns.set(index, value);
                }
            });
            editBoxes.add(editBox);

            class_4185 removeBtn = class_4185.method_46430(class_2561.method_43470("x"), b -> removePattern(index))
                    .method_46434(containerLeft + editBoxWidth + 4, startY + i * ROW_HEIGHT - scrollOffset, 18, 18)
                    .method_46431();
            removeButtons.add(removeBtn);

            method_37063(editBox);
            method_37063(removeBtn);
        }

        // Sets visibility at once so hidden rows cannot be clicked before the next render.
        updateWidgetVisibility();
    }

    private void syncFromEditBoxes() {
        for (int i = 0; i < Math.min(editBoxes.size(), patterns.size()); i++) {
            patterns.set(i, editBoxes.get(i).method_1882());
        }
    }

    /**
     * Example: ["  <%player%> %message% ", "   "] is saved as ["<%player%> %message%"].
     */
    private void syncToConfig() {
        syncFromEditBoxes();
        // Filter out blank patterns
        List<String> cleaned = new ArrayList<>();
        for (String p : patterns) {
            if (p != null && !p.isBlank()) cleaned.add(p.strip());
        }
        OverheadChatConfig.getInstance().chatPatterns = cleaned;
        OverheadChatConfig.save();
    }

    private int getFocusedIndex() {
        for (int i = 0; i < editBoxes.size(); i++) {
            // The first focused field wins; -1 means no field has focus.
            if (editBoxes.get(i).method_25370()) return i;
        }
        return -1;
    }

    @Override
    public void method_25419() {
        // Done and Escape both end here, so leaving by either of them saves.
        syncToConfig();
        field_22787.method_1507(parent);
    }
}
