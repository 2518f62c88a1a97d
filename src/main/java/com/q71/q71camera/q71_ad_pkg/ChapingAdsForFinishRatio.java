/*
 * Builds an ordered list of weighted named entries (GDT, KSLM, CSJ) and keeps only those whose
 * weight is positive.
 */
package com.q71.q71camera.q71_ad_pkg;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ChapingAdsForFinishRatio {

    private List<Pair<String, Integer>> mList;

    public ChapingAdsForFinishRatio() {
        // The defaults 1, 1, 0 yield a two-entry list: GDT=1, then KSLM=1.
        this(1,1,0);
    }

    public ChapingAdsForFinishRatio(int gdt, int kslm, int csj) {
        Pair<String, Integer> gdtPair = new Pair<>("GDT", gdt);
        Pair<String, Integer> kslmPair = new Pair<>("KSLM", kslm);
        Pair<String, Integer> csjPair = new Pair<>("CSJ", csj);
        mList = new ArrayList<>();
        // The order is always GDT, KSLM, CSJ; zero or negative weights are skipped, so all-zero
        // input gives an empty list.
        if (gdtPair.second > 0) mList.add(gdtPair);
        if (kslmPair.second > 0) mList.add(kslmPair);
        if (csjPair.second > 0) mList.add(csjPair);
    }

    /**
     * Returns the internal list itself, so changes made by a caller affect this object.
     */
    public List<Pair<String, Integer>> getList() {
        return mList;
    }
}
