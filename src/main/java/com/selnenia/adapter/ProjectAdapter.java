/*
 * Shows Project entries in projectlist_item rows, each with an image loaded through Glide plus id,
 * name and description text. The holder is cached under the Tag_project key. getView chooses how
 * to bind by view type. getItemViewType is not overridden, so BaseAdapter gives 0, which equals
 * TYPE_PROJECT, and every row takes that branch. The image URL is built from a fixed server base
 * plus the project's image address, then passed through ConfigClass.onServer before Glide loads
 * it.
 */
package com.selnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jcm001.xfapp.R;
import com.selnenia.model.Project;

import util.ConfigClass;

import java.util.ArrayList;

public class ProjectAdapter extends BaseAdapter {
    private ArrayList<Object> mData;
    private Context mContext;

    /**
     * This is the only case the switch in getView handles, and it matches the default item view
     * type of 0.
     */
    private static final int TYPE_PROJECT = 0;

    public ProjectAdapter(ArrayList<Object> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of the element. Code that needs the Project has to read it from the
        // list passed to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is read before any view is inflated, and it only chooses the binding branch
        // below.
        int type = getItemViewType(position);
        ProjectHolder projectHolder = null;
        if (convertView == null) {
            projectHolder = new ProjectHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.projectlist_item, parent, false);
            projectHolder.pImgage = (ImageView) convertView.findViewById(R.id.pImgage);
            projectHolder.pName = (TextView) convertView.findViewById(R.id.pName);
            projectHolder.pContent = (TextView) convertView.findViewById(R.id.pContent);
            projectHolder.projectId = (TextView) convertView.findViewById(R.id.projectId);
            convertView.setTag(R.id.Tag_project, projectHolder);
        } else {
            projectHolder = (ProjectHolder) convertView.getTag(R.id.Tag_project);
        }
        Object obj = mData.get(position);
        switch (type) {
            case TYPE_PROJECT:
                Project project = (Project) obj;
                if (project != null) {
                    // The image address is appended to the fixed base, and ConfigClass.onServer
                    // receives the combined string.
                    String url =ConfigClass.onServer("http://203.0.113.10"+project.getImage_Address());
                    // Glide loads the image asynchronously into the recycled ImageView. A new
                    // request for the same view replaces any earlier one still pending.
                    Glide.with(mContext).load(url).fitCenter().into(projectHolder.pImgage);
                    projectHolder.projectId.setText(project.getProject_Id());
                    projectHolder.pName.setText(project.getProject_Name());
                    projectHolder.pContent.setText(project.getDescriptions());
                }
                break;

        }

        return convertView;
    }

    /**
     * ProjectHolder : listView载体类
     */
    private static class ProjectHolder {
        TextView projectId;
        TextView pName;
        TextView pContent;
        ImageView pImgage;

    }
}
