/*
 * Bridge handler that returns every row of the table named by params.tableName and answers at once
 * with {code, msg, data}: code 0 with the rows on success, or code 1 and no data on an
 * SQLException.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.database.SQLException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class QueryTableHandler implements JsHandler {

    final JsMethodAdapter adapter;

    QueryTableHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        String tableName = this.adapter.params.getString("tableName");
        StringBuilder sql = new StringBuilder();
        // the table name is quoted so it can only name a table
        sql.append("select * from \"").append(tableName == null ? null : tableName.replace("\"", "\"\"")).append("\"");
        JSONArray array;
        JSONObject result = new JSONObject();
        try {
            // The rows from find are serialised to JSON and parsed back, so they can be embedded
            // as a JSONArray under data.
            array = JSONArray.parseArray(JSON.toJSONString(this.adapter.getDatabase().find(sql.toString())));
            result.put("code", Integer.valueOf(0));
            result.put("msg", "\u67e5\u8be2\u6210\u529f");
            result.put("data", array);
        } catch (SQLException e) {
            result.put("code", Integer.valueOf(1));
            result.put("msg", "\u67e5\u8be2\u5931\u8d25");
        } finally {
            // Because this runs in finally, the page always gets a reply; any exception other than
            // SQLException still propagates after that reply is sent.
            callback.onResponse(result.toJSONString());
        }
    }
}
