/*
 * Backs a ListView over a list of one kind of item that is given at construction and held by
 * reference. getView inflates the shared hide_item row only when no recycled view arrives. It
 * caches the row's preview, name, detail and checkbox views in a FilePreViewHolder stored as the
 * view's tag. It then hands every row, new or recycled, to the subclass's initView to bind the
 * item at that position. Count and item come straight from the list, and updateSelect redraws all
 * rows after a tick changes.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.R;

/**
 * The "add" picker's list: the device's files of one kind, each ticked by a tap; the kind's
 * adapter binds each row in initView.
 */
public abstract class NYAGARAHANYGRH_BasePreViewAdapter extends BaseAdapter {
    protected Context context;
    protected OnListener mOnListener;
    /**
     * Edits made to this list elsewhere show only after notifyDataSetChanged, for example through
     * updateSelect.
     */
    protected List<?> mFileList;

    public NYAGARAHANYGRH_BasePreViewAdapter(Context context, OnListener onListener, List<?> fileList) {
        this.context = context;
        this.mOnListener = onListener;
        this.mFileList = fileList;
    }

    protected abstract void initView(View view, int position);

    @Override
    public int getCount() {
        return mFileList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever the list's order or size changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder as its tag, so inflation and the findViewById
        // lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nyagarahanygrh_hide_item, parent, false);
            FilePreViewHolder holder = new FilePreViewHolder();
            holder.mItem_file_linear = convertView;
            holder.mImgPreview = convertView.findViewById(R.id.img_preview);
            holder.mTextView = convertView.findViewById(R.id.text_name);
            holder.mTV_detail = convertView.findViewById(R.id.text_detail);
            holder.mCheckBox = convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        }
        // Recycled rows reach initView still showing an earlier item, so initView must set every
        // holder field it uses.
        initView(convertView, position);
        return convertView;
    }

    protected void updateSelect() {
        notifyDataSetChanged();
    }

    public interface OnListener {
    }

    /**
     * mObject is never set in getView; the holder is an inner class, so each one keeps a reference
     * to its adapter.
     */
    public class FilePreViewHolder {
        public Object mObject;
        public ImageView mImgPreview;
        public TextView mTextView;
        public TextView mTV_detail;
        public CheckBox mCheckBox;
        public View mItem_file_linear;
    }
}
