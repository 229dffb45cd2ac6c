package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class NYAGARAHANYGRH_BaseHideAdapter extends BaseAdapter {
    protected Context context;
    protected boolean edit;
    protected OnListener mOnListern;
    protected List<?> mList_Group = new ArrayList<>();
    protected List<?> mList_HideFile = new ArrayList<>();

    public NYAGARAHANYGRH_BaseHideAdapter(Context context, OnListener onListener) {
        this.context = context;
        this.mOnListern = onListener;
    }

    protected abstract void initView(View view, int position);

    public abstract void setHitFiles(List<?> groups, List<?> files, int groupId);

    public int getCount() { return 0; }

    public Object getItem(int position) { return null; }

    public long getItemId(int position) { return position; }

    public View getView(int position, View convertView, ViewGroup parent) { return convertView; }

    protected void updateSelect() {
    }

    protected void doVibrator(Context context) {
    }

    protected void setGroup(int groupId) {
    }

    public interface OnListener {
        void onLongClick(Object file);

        void openHolder(Object group);
    }

    public class HideHolder {
        public ImageView mImgPreview;
        public TextView mTextView;
        public TextView mTV_detail;
        public CheckBox mCheckBox;
        public View mFileHideItem;
    }
}
