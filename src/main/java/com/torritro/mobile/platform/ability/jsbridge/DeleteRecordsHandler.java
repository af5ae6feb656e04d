/*
 * Deletes the rows of a table named by the web page where one column equals one value, and reports
 * code 0 or 1. Table and column names are quoted, and the value is passed as a bound argument.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.database.SQLException;

import com.alibaba.fastjson.JSONObject;

/**
 * 删除数据库记录
 */
class DeleteRecordsHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    DeleteRecordsHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        String tableName = adapter.params.getString("tableName");
        
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(quoteIdentifier(tableName)).append(" where ");
        JSONObject condition = adapter.params.getJSONObject("condition");
        // The type is lower-cased, so 'INT' and 'int' choose the same branch.
        String conditionType = condition.getString("type").toLowerCase();
        Object[] bindArgs = new Object[0];
        switch (conditionType) {
            case "int":
                sql.append(quoteIdentifier(condition.getString("name"))).append(" = ?");
                // getIntValue reads a missing value as 0.
                bindArgs = new Object[]{condition.getIntValue("value")};
                break;
            case "string":
                sql.append(quoteIdentifier(condition.getString("name"))).append(" = ?");
                bindArgs = new Object[]{condition.getString("value")};
                break;
        }
    
        JSONObject res = new JSONObject();
        try {
            // Only SQLException is caught, and the finally block replies on both outcomes.
            adapter.getDatabase().execSQL(sql.toString(), bindArgs);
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
     * Wraps a name in double quotes and doubles every quote inside it, so a"b becomes "a""b". A
     * null name becomes the quoted word null.
     */
    private static String quoteIdentifier (String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }
}
