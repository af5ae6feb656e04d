/*
 * Drops a table named by the web page if it exists, and reports code 0 or 1. The name is quoted,
 * so all of its characters stay part of one identifier.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.database.SQLException;

import com.alibaba.fastjson.JSONObject;

/**
 * 删除数据库表
 */
class DropTableHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    DropTableHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle(String data, ResponseCallback callback) {
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        String tableName = adapter.params.getString("tableName");
        StringBuilder sql = new StringBuilder();
        // Because of 'if exists', a missing table still gives code 0.
        sql.append("drop table if exists ").append(quoteIdentifier(tableName));
    
        JSONObject res = new JSONObject();
        try {
            adapter.getDatabase().execSQL(sql.toString());
            res.put("code", 0);
            res.put("msg", "删除成功");
        } catch (SQLException e) {
            res.put("code", 1);
            res.put("msg", "删除失败");
        } finally {
            callback.onResponse(res.toJSONString());
        }
    }
    
    /**
     * Inner double quotes are doubled, so a"b becomes "a""b", and a null name becomes the quoted
     * word null.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }
    
}
