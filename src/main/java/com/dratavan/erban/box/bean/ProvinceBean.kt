package com.dratavan.erban.box.bean

/**
 * @Description:  省市区的JavaBean类
 */
class ProvinceBean {
    var name: String = ""//省的名称
    /**
     * Lists default to empty, not null, so looping over unset fields does nothing.
     */
    var city: List<CityBean> = emptyList()//市列表

    class CityBean{
        var name: String = ""//市名称
        var area: List<String> = emptyList()//地区（区县）列表
    }

}
