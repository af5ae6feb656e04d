/*
 * Saves a name and phone number sent from the web page as a new device contact, then answers the
 * page with code 0 or 1 and a message. One empty raw contact row is inserted first, and its id
 * ties the name row and the phone row to it.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONObject;

/**
 * 添加联系人到通讯录
 */
class AddContactHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    AddContactHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle(String data, ResponseCallback callback) {
        JSONObject res = new JSONObject();
        try {
            // Overwrites the adapter's shared params with this call's params object; unparsable
            // data or a missing params key throws and is reported as code 1.
            adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            String contactname = adapter.params.getString("contactname");
            String contactphone = adapter.params.getString("contactphone");
            
            Context context = adapter.webView.context;
            // 获得ContentResolver
            ContentResolver resolver = context.getContentResolver();
    
            ContentValues values = new ContentValues();
            // 加入RawContacts.CONTENT_URI得到contractId
            Uri uri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
            // The raw contact must exist before the data rows, since each row needs its id; a null
            // uri from insert makes parseId throw and ends in code 1.
            long rawContactId = ContentUris.parseId(uri);
            // 为data编辑ContractId
            values.clear();
            // The values were cleared first, so no key from the previous insert is carried into
            // this row.
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contactname);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            // 为联系人添加号
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID,rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contactphone);
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            // Earlier inserts are not undone when a later one fails, so an error here can leave a
            // contact that has a name and no number.
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            
            res.put("code", 0);
            res.put("msg", "添加成功");
        } catch (Exception e) {
            res.put("code", 1);
            res.put("msg", "添加失败");
        }
        // Reached on both paths, after the code and message are set, so the page always gets
        // exactly one reply.
        callback.onResponse(res.toJSONString());
    }
}
