/*
 * Parcelable data for a pop-up menu entry: a title, a layout type number and a list of text
 * sub-items, each with text, a key, and enabled and selected flags. Each class writes its fields
 * to a Parcel and rebuilds itself through its CREATOR, reading in exactly the write order. A field
 * added to either class must be written and read at the same position in both methods.
 */
package com.lanrenor.common.widget.popmenu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BeanForMenuMoreListItem implements Parcelable {
    public String title;

    public int layoutType = 0;

    public List<BeanForTextView> subItems = new ArrayList<>();

    public static final Creator<BeanForMenuMoreListItem> CREATOR = new Creator<BeanForMenuMoreListItem>() {
        public BeanForMenuMoreListItem createFromParcel(Parcel source) {
            return new BeanForMenuMoreListItem(source);
        }

        public BeanForMenuMoreListItem[] newArray(int size) {
            return new BeanForMenuMoreListItem[size];
        }
    };

    protected BeanForMenuMoreListItem(Parcel in) {
        this.title = in.readString();
        this.layoutType = in.readInt();
        // Replaces the default empty list, so a list written as null reads back as null rather
        // than empty.
        this.subItems = in.createTypedArrayList(BeanForTextView.CREATOR);
    }

    public BeanForMenuMoreListItem() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.layoutType);
        dest.writeTypedList(this.subItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static class BeanForTextView implements Parcelable {
        public String text;
        public String key;
        public boolean enabled;
        public boolean selected;

        public static final Creator<BeanForTextView> CREATOR = new Creator<BeanForTextView>() {
            public BeanForTextView createFromParcel(Parcel source) {
                return new BeanForTextView(source);
            }

            public BeanForTextView[] newArray(int size) {
                return new BeanForTextView[size];
            }
        };

        protected BeanForTextView(Parcel in) {
            this.text = in.readString();
            this.key = in.readString();
            // Reads selected before enabled, matching the write order, which differs from the
            // order the fields are declared.
            this.selected = in.readByte() != 0;
            this.enabled = in.readByte() != 0;
        }

        public BeanForTextView() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.key);
            // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats
            // any nonzero byte as true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
