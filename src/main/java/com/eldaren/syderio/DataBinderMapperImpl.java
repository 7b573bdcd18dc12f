package com.eldaren.syderio;

import android.util.SparseIntArray;

import f.l.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a one-element list holding only the base adapters mapper.
 */
public class DataBinderMapperImpl extends a {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<a> a() {
        // Sized for exactly the one mapper added below.
        ArrayList<a> result = new ArrayList<a>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
