/*
 * Holds one topic of the service centre's questions together with its question-and-answer items.
 * Only the inner item is Parcelable, so single questions can go into an Android Bundle or Intent,
 * but a whole topic cannot.
 */
package com.sy277.app.core.data.model.kefu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A topic of the service centre's questions (assets/kefu_question.json): its title and its
 * questions with their answers.
 */
public class KefuItemBean {
    private String title;
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Parcelable {
        private String title1;
        private String content;

        public String getTitle1() {
            return title1;
        }

        public String getContent() {
            return content;
        }

        /**
         * Reads the strings in the same order writeToParcel writes them, title1 then content;
         * changing one order without the other swaps the two strings.
         */
        protected ItemsBean(Parcel in) {
            title1 = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title1);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries no file descriptors, only the two strings.
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild items from a parcel; newArray returns an array of
         * the requested size filled with nulls.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
