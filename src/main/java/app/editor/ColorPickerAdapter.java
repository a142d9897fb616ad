/*
 * Shows a fixed palette of 22 colors, read from resources when the adapter is built, as clickable
 * swatches in a RecyclerView. When a listener is set, a click on a swatch goes through that
 * listener to its color picker dialog. If the dialog has a listener of its own, the dialog is
 * dismissed, the color becomes the PaintActivity's brush color and updateBrushColor is called. The
 * list is filled once, and its order is the order of the item positions.
 */
package app.editor;

import dialogs.ColorPickerDialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.edit.PaintActivity;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

  // Implemented by the color picker dialog; a click hands the chosen color to that dialog.
  public interface OnColorSelectedListener {
  }

  public LayoutInflater inflater;
  public List<Integer> colors;
  /**
   * Whenever this is non-null it must be a ColorPickerDialog.ColorListener, because the click
   * handler casts it. While it is null, clicks do nothing.
   */
  public OnColorSelectedListener colorSelectedListener;

  public ColorPickerAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    Resources resources = context.getResources();
    List<Integer> colorsBackUp = new ArrayList<>();
    // Palette colors are the resources named <kelly_key>1 .. <kelly_key>22
    for (int i = 0; i <= 21; i++){
      // getIdentifier returns 0 for a name that does not resolve, and getColor then throws
      // Resources.NotFoundException, so every name from 1 to 22 must exist.
      colorsBackUp.add(resources.getColor(resources.getIdentifier(context.getResources().getString(R.string.kelly_key)+(i + 1), context.getResources().getString(R.string.key_color), context.getPackageName())));
    }
    colors = colorsBackUp;
  }

  public class ColorViewHolder extends RecyclerView.ViewHolder {

    public View colorView;

    public ColorViewHolder(View itemView) {
      super(itemView);
      colorView = itemView.findViewById(R.id.color_picker_view);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          ColorPickerAdapter adapter = getAdapter();
          if (adapter.colorSelectedListener != null) {
            int position = getAdapterPosition();
            int color = adapter.colors.get(position);
            // The dialog's listener must be the PaintActivity, because the code below casts it to
            // that type.
            ColorPickerDialog dialog = ((ColorPickerDialog.ColorListener) adapter.colorSelectedListener).outer;
            if (dialog.listener != null) {
              dialog.dismiss();
              PaintActivity paintActivity = (PaintActivity) dialog.listener;
              paintActivity.brushColor = color;
              paintActivity.updateBrushColor();
            }
          }
        }
      });
    }

    final ColorPickerAdapter getAdapter() {
      return ColorPickerAdapter.this;
    }
  }

  @Override
  public ColorViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
    return new ColorViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ColorViewHolder holder, int position) {
    int color = colors.get(position);
    holder.colorView.setBackgroundColor(color);
  }

  @Override
  public int getItemCount() {
    return colors.size();
  }

}
