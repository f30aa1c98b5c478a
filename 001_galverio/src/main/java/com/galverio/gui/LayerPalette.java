/*
 * Builds a dialog window that holds a list of layer items, with both boxes bound to the screen's
 * saved layout so the GUI editor can reposition them. process runs the list before the dialog
 * frame on each call. The two filters answer for each layer whether it is shown or editable, based
 * on the list items' flags.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;

import java.util.Collection;

public class LayerPalette {
    private GreenUiDialogContext frame;

    public ListContext<LayerPaletteItem> list;
    private ListDecorator<LayerPaletteItem> decorator; 

    public LayerPalette(String screen, String label, Font fontNormal, Font fontSelected, Collection<? extends LayerPaletteItem> layers) {
        frame = new GreenUiDialogContext();
        // Defaults apply only when the layout has no entry for the element; the list box is offset
        // from the frame because the frame is set as its parent.
        frame.box = GuiLayouts.bind(screen, "Frame", new Box(50f, 50f, 400f, 400f));
        frame.decorator = new GreenUiWindow();
        frame.font = fontNormal;
        frame.title = label;

        list = new ListContext<LayerPaletteItem>();
        list.box = GuiLayouts.bind(screen, "Layers", new Box(100f, 100f, 200f, 400f));
        list.parent = frame;
        list.items.addAll(layers);
        decorator = new ListDecoratorLayerPaletteItem(fontNormal, fontSelected);
    }

    public void process(
        ListItemClicked<LayerPaletteItem> contentsLeftClickCallback,
        ListItemClicked<LayerPaletteItem> contentsRightClickCallback,
        DragFinished dragFinished) {
        List.process(
            list,
            decorator,
            contentsLeftClickCallback,
            contentsRightClickCallback,
            dragFinished);

        GreenUiDialog.process(frame);
    }

    public LayerFilter visible = new LayerFilter() {
        @Override
        public boolean accept(int layer) {
            // The first item with a matching layer number decides; a layer missing from the list
            // is neither visible nor editable.
            for (LayerPaletteItem item : list.items) {
                if (item.layer == layer) {
                    return item.show;
                }
            }
            return false;
        }
    };

    public LayerFilter editable = new LayerFilter() {
        @Override
        public boolean accept(int layer) {
            // Same lookup as the visible filter, but it reads the edit flag.
            for (LayerPaletteItem item : list.items) {
                if (item.layer == layer) {
                    return item.edit;
                }
            }
            return false;
        }
    };
}
