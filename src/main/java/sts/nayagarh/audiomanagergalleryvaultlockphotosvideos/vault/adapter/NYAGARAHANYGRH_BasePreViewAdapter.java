package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class NYAGARAHANYGRH_BasePreViewAdapter extends BaseAdapter {
    protected Context context;
    protected OnListener mOnListener;
    protected List<?> mFileList;

    public NYAGARAHANYGRH_BasePreViewAdapter(Context context, OnListener onListener, List<?> fileList) {
        this.context = context;
        this.mOnListener = onListener;
        this.mFileList = fileList;
    }

    protected abstract void initView(View view, int position);

    public int getCount() { return mFileList.size(); }

    public Object getItem(int position) { return mFileList.get(position); }

    public long getItemId(int position) { return position; }

    public View getView(int position, View convertView, ViewGroup parent) { return convertView; }

    protected void updateSelect() {
    }

    public interface OnListener {
    }

    public class FilePreViewHolder {
        public Object mObject;
        public ImageView mImgPreview;
        public TextView mTextView;
        public TextView mTV_detail;
        public CheckBox mCheckBox;
        public View mItem_file_linear;
    }
}
