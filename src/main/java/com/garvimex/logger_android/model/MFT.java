/*
 * One session entry from the table parsed by Logger.decodeMFT: start and end addresses, start
 * time, and samples appended by Logger.decodeMeasures.
 */
package com.garvimex.logger_android.model;

import com.garvimex.logger_android.model.Realm.ValsBase;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MFT {
    public int id;
    public ByteBuffer vals = ByteBuffer.allocate(1);
    public List<ValsBase> decodedVals = new ArrayList<>();
    public long adrBeg = 0;//[2]*4
    public long adrEnd = 0;//[6]*4
    public long tBeg = 0;//[10]*4
}
