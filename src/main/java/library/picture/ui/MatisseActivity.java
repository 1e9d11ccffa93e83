/*
 * Queries the media store for images of the configured types, shows them as a grid of thumbnails
 * and keeps the user's choices in the order they were made. onCreate applies the spec's theme and
 * orientation, wires the grid and the done button, then starts the query; its result fills items
 * and refreshes the adapter. Each tap goes through toggle, which checks the limit and the spec's
 * filters before adding, then redraws the grid and the button. deliver turns the chosen items into
 * paths in the order they were chosen.
 */
package library.picture.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import library.api.RxAsyncTask;
import library.picture.MimeType;
import library.picture.R;
import library.picture.filter.Filter;
import library.picture.internal.entity.Item;
import library.picture.internal.entity.SelectionSpec;

/**
 * Lists the device's images in a grid, as the current SelectionSpec says, and lets the user
 * choose up to maxSelectable of them. "Done" returns their file paths under
 * EXTRA_RESULT_SELECTION_PATH (read with PictureSelector.obtainPathResult); back returns
 * RESULT_CANCELED.
 */
public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /**
     * Column order matters: queryImages reads the cursor by index, from 0 for the id through 5 for
     * the height.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};

    private SelectionSpec spec;
    /**
     * Filled once by loadImages; grid positions index into it.
     */
    private final List<Item> items = new ArrayList<>();
    /**
     * Chosen items in the order they were chosen. Items are compared by reference, since Item does
     * not override equals; this works because the same objects sit in items.
     */
    private final List<Item> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private Button doneButton;
    private int thumbnailSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        // setTheme has to run before super.onCreate and setContentView so the views are inflated
        // with it; 0 keeps the manifest's theme.
        if (spec.theme != 0) {
            setTheme(spec.theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.requestedOrientation);
        setContentView(R.layout.activity_picture_select);
        // Thumbnails are a third of the screen width: a screen 1080 pixels wide gives 360 pixel
        // squares.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / 3;

        GridView grid = (GridView) findViewById(R.id.picture_grid);
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(items.get(position));
            }
        });
        doneButton = (Button) findViewById(R.id.picture_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        // Sets the button's starting disabled state and its 0-of-max text before any image is
        // chosen.
        updateDoneButton();
        loadImages();
    }

    private void loadImages() {
        new RxAsyncTask<Void, Void, List<Item>>() {
            @Override
            protected List<Item> doInBackground(Void... params) {
                return queryImages();
            }

            @Override
            protected void onPostExecute(List<Item> result) {
                // Appended rather than replaced; loadImages runs once per onCreate.
                items.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * The media store's images of the spec's MIME types, newest or oldest first as sortOrder
     * says; none when the store gives no cursor.
     */
    private List<Item> queryImages() {
        List<Item> result = new ArrayList<>();
        // With the default five types the selection becomes mime_type IN (?,?,?,?,?), and args
        // holds the five type strings in the EnumSet's order.
        StringBuilder selection = new StringBuilder(MediaStore.Images.Media.MIME_TYPE + " IN (");
        List<String> args = new ArrayList<>();
        for (MimeType type : spec.mimeTypes) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        selection.append(")");
        // The default sortOrder of -1 gives date_added DESC, which lists the newest images first.
        String order = MediaStore.Images.Media.DATE_ADDED + (spec.sortOrder < 0 ? " DESC" : " ASC");
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection.toString(), args.toArray(new String[0]), order);
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                // Builds a content URI from the row id, which the image engine loads; the DATA
                // column gives the file path that is handed back.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                result.add(new Item(uri, cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                        cursor.getInt(4), cursor.getInt(5)));
            }
        } finally {
            // Closed even if reading a row throws.
            cursor.close();
        }
        return result;
    }

    /**
     * A chosen image is let go; another is chosen unless the limit is reached or a filter turns
     * it down, which the user is told with a toast.
     */
    private void toggle(Item item) {
        // remove returns true when the item was already chosen, which makes the tap a deselect;
        // limits and filters apply only to adding.
        if (!selected.remove(item)) {
            if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, getString(R.string.picture_over_max, spec.maxSelectable), Toast.LENGTH_SHORT).show();
                return;
            }
            if (spec.filters != null) {
                // Filters run in list order, and the first non-null message stops the check, so at
                // most one toast is shown.
                for (Filter filter : spec.filters) {
                    String cause = filter.filter(this, item);
                    if (cause != null) {
                        Toast.makeText(this, cause, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            selected.add(item);
        }
        // Redraws every cell, because letting an item go renumbers the items chosen after it.
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setEnabled(!selected.isEmpty());
        // Example: two of five chosen passes 2 and 5 to the picture_done string.
        doneButton.setText(getString(R.string.picture_done, selected.size(), spec.maxSelectable));
    }

    private void deliver() {
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : selected) {
            paths.add(item.path);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Draws items in order and reuses recycled cells; each cell's check mark is read from selected
     * at draw time.
     */
    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_picture_media, parent, false);
            Item item = items.get(position);
            ImageView thumbnail = (ImageView) view.findViewById(R.id.picture_thumbnail);
            spec.imageEngine.loadThumbnail(MatisseActivity.this, thumbnailSize, thumbnail, item.uri);
            // countable marks a chosen image with its number in the selection, otherwise a tick.
            TextView check = (TextView) view.findViewById(R.id.picture_check);
            int index = selected.indexOf(item);
            check.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
            // Example: the third image chosen shows 3; after the first is let go, it shows 2.
            check.setText(spec.countable ? String.valueOf(index + 1) : "✓");
            return view;
        }
    }
}
