package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.R;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data.GroupVideo;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data.HideVideo;

/**
 * List of one vault folder: its sub-folders first, then its hidden files. The kind's adapter
 * binds each row in initView; in edit mode a tap ticks a row instead of opening it.
 */
public abstract class NYAGARAHANYGRH_BaseHideAdapter extends BaseAdapter {
    protected Context context;
    protected boolean edit;
    protected OnListener mOnListener;
    protected List<?> mList_Group = new ArrayList<>();
    protected List<?> mList_HideFile = new ArrayList<>();

    public NYAGARAHANYGRH_BaseHideAdapter(Context context, OnListener onListener) {
        this.context = context;
        this.mOnListener = onListener;
    }

    protected abstract void initView(View view, int position);

    /** Shows the folders and files of folder groupId, out of all of them. */
    public abstract void setHideFiles(List<?> groups, List<?> files, int groupId);

    public List<?> getHideFiles() {
        return mList_HideFile;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList_Group.size() + mList_HideFile.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < mList_Group.size()) return mList_Group.get(position);
        return mList_HideFile.get(position - mList_Group.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nyagarahanygrh_hide_item, parent, false);
            HideHolder holder = new HideHolder();
            holder.mFileHideItem = convertView;
            holder.mImgPreview = convertView.findViewById(R.id.img_preview);
            holder.mTextView = convertView.findViewById(R.id.text_name);
            holder.mTV_detail = convertView.findViewById(R.id.text_detail);
            holder.mCheckBox = convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        }
        // A recycled row may come from the other row type: folder rows set neither of these.
        HideHolder holder = (HideHolder) convertView.getTag();
        holder.mTV_detail.setText("");
        holder.mCheckBox.setVisibility(View.GONE);
        convertView.setOnLongClickListener(null);
        initView(convertView, position);
        return convertView;
    }

    protected void updateSelect() {
        notifyDataSetChanged();
    }

    protected void doVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(50);
    }

    /** Keeps the folders and files that folder groupId (0 for the top) holds. */
    protected void setGroup(int groupId) {
        List<GroupVideo> groups = new ArrayList<>();
        for (Object group : mList_Group) if (((GroupVideo) group).getParentId() == groupId) groups.add((GroupVideo) group);
        List<HideVideo> files = new ArrayList<>();
        for (Object file : mList_HideFile) if (((HideVideo) file).getGroupId() == groupId) files.add((HideVideo) file);
        mList_Group = groups;
        mList_HideFile = files;
    }

    public interface OnListener {
        /** A long press on a hidden file: the screen enters edit mode. */
        void onLongClick(Object file);

        /** A tap on a folder outside edit mode: the screen opens it. */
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
