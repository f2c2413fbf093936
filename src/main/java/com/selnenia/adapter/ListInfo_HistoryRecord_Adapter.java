/*
 * Reuses Query_LikeCode_Adapter unchanged, so each history row shows a LikeCodeModel's list code
 * in item_history.
 */
package com.selnenia.adapter;

import android.content.Context;

import com.selnenia.model.LikeCodeModel;

import java.util.List;

/**
 * 清单编码的历史记录
 */
public class ListInfo_HistoryRecord_Adapter extends Query_LikeCode_Adapter {

    public ListInfo_HistoryRecord_Adapter(Context context, List<LikeCodeModel> data) {
        super(context, data);
    }
}
