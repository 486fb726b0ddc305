/*
 * Holds a magazine detail response: its id and favorites as strings, plus three lists of Directory
 * entries, DetailWebInfo pages and nested MagazineItemResult objects. Each list starts empty
 * rather than null. The getters hand out the live lists, so adding to a returned list changes this
 * result, while a setter swaps the whole list.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.DetailWebInfo;
import com.taobao.tianxia.seller.model.Directory;

import java.util.ArrayList;
import java.util.List;

public class MagazineDetailResult extends BaseResult {

    private String id;
    private String favorites;
    private List<Directory> directoriesList = new ArrayList<Directory>();
    private List<DetailWebInfo> detailWebInfos = new ArrayList<DetailWebInfo>();

    /**
     * MagazineItemResult resolves from this same package without an import; this list nests
     * further result objects inside this one.
     */
    private List<MagazineItemResult> itemListResult = new ArrayList<MagazineItemResult>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public List<Directory> getDirectoriesList() {
        return directoriesList;
    }

    public void setDirectoriesList(List<Directory> directoriesList) {
        this.directoriesList = directoriesList;
    }

    public List<DetailWebInfo> getDetailWebInfos() {
        return detailWebInfos;
    }

    public void setDetailWebInfos(List<DetailWebInfo> detailWebInfos) {
        this.detailWebInfos = detailWebInfos;
    }

    public List<MagazineItemResult> getItemListResult() {
        return itemListResult;
    }

    public void setItemListResult(List<MagazineItemResult> itemListResult) {
        this.itemListResult = itemListResult;
    }

}
