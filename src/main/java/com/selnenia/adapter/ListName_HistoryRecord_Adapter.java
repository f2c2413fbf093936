/*
 * Reuses Query_LikeName_Adapter unchanged, so each history row shows a LikeNameModel's list name
 * in item_history.
 */
package com.selnenia.adapter;

import android.content.Context;

import com.selnenia.model.LikeNameModel;

import java.util.List;

/**
 * 清单名称的历史记录
 */
public class ListName_HistoryRecord_Adapter extends Query_LikeName_Adapter {

    public ListName_HistoryRecord_Adapter(Context context, List<LikeNameModel> data) {
        super(context, data);
    }
}
