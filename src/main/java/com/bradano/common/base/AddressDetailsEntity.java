/*
 * Plain data holder for an order's delivery address, with recipient, phone, free-text address,
 * province, city, area and zip code as public fields. A nested tree of selectable regions sits
 * beside it. ProvinceItems holds provinces, each province lists cities, and each city lists areas,
 * with a Name at every level.
 */
package com.bradano.common.base;

import java.util.List;

public class AddressDetailsEntity {
    /**
     * OrderId : 1001542
     * SellerId : 31
     * Address : 测试
     * Province : 北京市
     * City : 北京市
     * Area : 东城区
     * ZipCode : 10000
     * ProvinceItems : {"Province":[{"City":[{"Name":"北京市","Area":[{"Name":"东城区"},{"Name":"西城区"}]}],"Name":"北京市"},{"City":[{"Name":"石家庄市","Area":[]}],"Name":"河北省"},{"City":[{"Name":"太原市","Area":[{"Name":"成都区1111"},{"Name":"2222"}]}],"Name":"山西省"}]}
     */

    public int OrderId;
    public int SellerId;
    public String RecipientName;
    public String Mobile;
    public String Address;
    public String Province;
    public String City;
    public String Area;
    public String ZipCode;
    /**
     * This is the region tree offered for choosing Province, City and Area, kept separate from the
     * chosen values stored as strings above.
     */
    public Data ProvinceItems;

    public class Data {
        public List<ProvinceEntity> Province;
    }

    public class ProvinceEntity {
        /**
         * City : [{"Name":"北京市","Area":[{"Name":"东城区"},{"Name":"西城区"}]}]
         * Name : 北京市
         */

        public String Name;
        public List<CityEntity> City;

        public class CityEntity {
            /**
             * Name : 北京市
             * Area : [{"Name":"东城区"},{"Name":"西城区"}]
             */

            public String Name;
            public List<AreaEntity> Area;
        }

        public class AreaEntity {
            /**
             * Name : 东城区
             */

            public String Name;
        }
    }
}
