/*
 * addContact writes through the app's own context, while isAddContact reads through the
 * Application held by ContextUtils, so it answers false until ContextUtils.init has run. Writing
 * is one delete followed by one batch of inserts; reading is one phone lookup per number, stopping
 * at the first that is missing.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the numbers of the door phones as one contact in the phone's address book, so that their
 * calls show a name.
 */
public class PhoneContactTools {

    /**
     * Writes the contact, replacing a contact of the same name: 0 on success, -1 when it cannot
     * be written (no permission, no name).
     */
    public static int addContact(Context context, String name, List<String> numbers) {
        // A null list fails, but an empty one still writes a contact that has only a name.
        if (context == null || SystemTools.isEmpty(name) || numbers == null) {
            return -1;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            // Every raw contact whose display name equals the name is deleted first, so repeated
            // calls leave a single contact.
            resolver.delete(ContactsContract.RawContacts.CONTENT_URI,
                    ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + "=?", new String[]{name});

            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // Null account type and name make the contact belong to no account, kept only on the
            // phone.
            operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
            // Back reference 0 takes the id of the raw contact inserted by operation 0, so that
            // insert must stay first in the list.
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build());
            for (String number : numbers) {
                // Empty numbers are skipped; repeated numbers are not, and each becomes its own
                // row.
                if (SystemTools.isEmpty(number)) {
                    continue;
                }
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                        .build());
            }
            resolver.applyBatch(ContactsContract.AUTHORITY, operations);
            return 0;
        } catch (Exception e) {
            Log.e("addContact failed: " + e);
            return -1;
        }
    }

    /**
     * True when every number of the JSON array (["0211234", ...]) is already in the address
     * book; false when one is missing or the book cannot be read.
     */
    public static boolean isAddContact(String numbersJson) {
        Context context = ContextUtils.getApp();
        if (context == null || SystemTools.isEmpty(numbersJson)) {
            return false;
        }
        try {
            JSONArray numbers = new JSONArray(numbersJson);
            for (int i = 0; i < numbers.length(); i++) {
                // optString turns a number into text and gives "" for null, so [123, ""] checks
                // only "123".
                String number = numbers.optString(i);
                if (!SystemTools.isEmpty(number) && !isNumberInContacts(context, number)) {
                    return false;
                }
            }
            // An empty array, or one holding only empty strings, counts as already added.
            return true;
        } catch (JSONException | RuntimeException e) {
            Log.e("isAddContact failed: " + e);
            return false;
        }
    }

    private static boolean isNumberInContacts(Context context, String number) {
        // The number is escaped so that characters such as '+' or '#' stay part of the path; the
        // lookup then matches numbers loosely, as the dialer does.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            // Closed in finally, so the cursor is released even when getCount throws.
            cursor.close();
        }
    }
}
