package library.picture.filter;

import android.content.Context;

import library.picture.internal.entity.Item;

/**
 * A rule an image must pass before it can be chosen.
 */
public abstract class Filter {

    /**
     * @return null when the item may be chosen, otherwise the reason shown to the user
     */
    public abstract String filter(Context context, Item item);
}
