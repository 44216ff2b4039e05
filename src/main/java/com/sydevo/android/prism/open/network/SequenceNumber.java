/*
 * A process-wide singleton that records which group (token, token verification or pay) each
 * outstanding sequence number belongs to, so a whole group can be cancelled at once. Numbers come
 * from NetworkHelper's shared counter, and callers register or drop them with addSequenceNumber
 * and removeSequenceNumber. cancelRequest clears RequestManager's flag for each member, which
 * makes NetworkHelper withhold that request's callback, and then forgets those entries.
 */
package com.sydevo.android.prism.open.network;

import android.util.SparseIntArray;

import com.sydevo.android.prism.network.request.RequestManager;

import java.util.Vector;

public class SequenceNumber {

    public static final int GROUP_TOKEN_REQUEST = 1;
    public static final int GROUP_VERIFY_TOKEN_REQUEST = 2;
    public static final int GROUP_PAY_REQUEST = 3;

    /**
     * Keyed by sequence number; adding the same number again overwrites its group.
     */
    private SparseIntArray sequenceGroups = new SparseIntArray();// <SequenceNumber, Group>

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call.
     */
    private static class SequenceNumberHolder {
        private static final SequenceNumber INSTANCE = new SequenceNumber();
    }

    public static SequenceNumber getInstance() {
        return SequenceNumberHolder.INSTANCE;
    }

    private SequenceNumber() {
    }

    public void addSequenceNumber(int sequenceNumber, int groupId) {
        synchronized (SequenceNumber.this) {
            sequenceGroups.put(sequenceNumber, groupId);
        }
    }

    public void cancelRequest(int groupId) {
        synchronized (SequenceNumber.this) {
            // Matches are collected first and deleted after the scan, because deleting inside the
            // index loop would shift later entries and skip some of them.
            Vector<Integer> deleteList = new Vector<Integer>();
            for (int i = 0; i < sequenceGroups.size(); ++i) {
                if (sequenceGroups.valueAt(i) == groupId) {
                    int sequenceNumber = sequenceGroups.keyAt(i);
                    deleteList.add(sequenceNumber);
                    // 将本SequenceNumber设置为已经处理过,抛弃掉其回调.
                    RequestManager.getInstance().removeFlag(sequenceNumber);
                }
            }
            for (Integer key : deleteList) {
                sequenceGroups.delete(key);
            }
        }
    }

    public void cancelRequestAll() {
        cancelRequest(GROUP_TOKEN_REQUEST);
        cancelRequest(GROUP_VERIFY_TOKEN_REQUEST);
        cancelRequest(GROUP_PAY_REQUEST);
    }

    public int getSequenceNumber() {
        return NetworkHelper.allocateSequenceNumber();
    }

    public void removeSequenceNumber(int sequenceNumber) {
        synchronized (SequenceNumber.this) {
            sequenceGroups.delete(sequenceNumber);
        }
    }

}
