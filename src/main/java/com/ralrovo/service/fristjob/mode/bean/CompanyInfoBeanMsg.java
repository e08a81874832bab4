/*
 * Holds one company's detail record together with three lists of scale, type and industry entries,
 * as plain mutable fields with no validation and no defaults. Every getter returns the stored
 * reference itself, so an unset field comes back as null, and a caller that edits a returned list
 * or array edits the bean. Only the industry entries implement Parcelable. The outer class and its
 * other nested types carry no parcel logic, so only industry entries can be written to a Parcel as
 * they stand.
 */
package com.ralrovo.service.fristjob.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoBeanMsg {

    private CompanyBean company;
    private List<CompanyScaleBean> companyScale;
    private List<CompanyTypeBean> companyType;
    /**
     * Declared as ArrayList rather than List. Its elements are Parcelable, and
     * Bundle.putParcelableArrayList and Intent.putParcelableArrayListExtra take an ArrayList, not
     * a List.
     */
    private ArrayList<CompanyIndustryBean> companyIndustry;

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public List<CompanyScaleBean> getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(List<CompanyScaleBean> companyScale) {
        this.companyScale = companyScale;
    }

    public List<CompanyTypeBean> getCompanyType() {
        return companyType;
    }

    public void setCompanyType(List<CompanyTypeBean> companyType) {
        this.companyType = companyType;
    }

    public ArrayList<CompanyIndustryBean> getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(ArrayList<CompanyIndustryBean> companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public static class CompanyBean {

        private String company_name;
        private String company_abbre;
        private String company_info;
        private String company_scale;
        private String company_type;
        private String company_tel;
        private String company_industry;
        private String company_img;
        private String company_url;
        private String team_highlights;
        private String team_introduce;
        /**
         * province, city and area are ints, so an unset value reads as 0 rather than null.
         * city_name is a separate String and is not derived from city.
         */
        private int province;
        private int city;
        private int area;
        private String city_name;
        private String address;
        private String address_info;
        private String company_email;
        private String company_status;
        private String[] company_ambient;
        private String career_name;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_abbre() {
            return company_abbre;
        }

        /**
         * The array is stored and returned as is, with no copy on get or set, so changing its
         * elements changes the bean.
         */
        public String[] getCompany_ambient() {
            return company_ambient;
        }

        public String getCompany_email() {
            return company_email;
        }

        public void setCompany_email(String company_email) {
            this.company_email = company_email;
        }

        public void setCompany_ambient(String[] company_ambient) {
            this.company_ambient = company_ambient;
        }

        public String getCompany_status() {
            return company_status;
        }

        public void setCompany_status(String company_status) {
            this.company_status = company_status;
        }

        /**
         * The accessor names say company_career_name while the field is career_name. When tracing
         * where the value is read or written, search for these methods rather than the field name.
         */
        public String getCompany_career_name() {
            return career_name;
        }

        public void setCompany_career_name(String company_career_name) {
            this.career_name = company_career_name;
        }

        public void setCompany_abbre(String company_abbre) {
            this.company_abbre = company_abbre;
        }

        public String getCompany_info() {
            return company_info;
        }

        public String getTeam_highlights() {
            return team_highlights;
        }

        public String getTeam_introduce() {
            return team_introduce;
        }

        public void setTeam_introduce(String team_introduce) {
            this.team_introduce = team_introduce;
        }

        public void setTeam_highlights(String team_highlights) {
            this.team_highlights = team_highlights;
        }

        public void setCompany_info(String company_info) {
            this.company_info = company_info;
        }

        public String getCompany_scale() {
            return company_scale;
        }

        public void setCompany_scale(String company_scale) {
            this.company_scale = company_scale;
        }

        public String getCompany_type() {
            return company_type;
        }

        public void setCompany_type(String company_type) {
            this.company_type = company_type;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public void setCompany_tel(String company_tel) {
            this.company_tel = company_tel;
        }

        public String getCompany_industry() {
            return company_industry;
        }

        public void setCompany_industry(String company_industry) {
            this.company_industry = company_industry;
        }

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public String getCompany_url() {
            return company_url;
        }

        public void setCompany_url(String company_url) {
            this.company_url = company_url;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_info() {
            return address_info;
        }

        public void setAddress_info(String address_info) {
            this.address_info = address_info;
        }
    }

    /**
     * Pairs a String id with a String name. The ids are text, so compare them with equals, not as
     * numbers.
     */
    public static class CompanyScaleBean {
        private String scale_id;
        private String scale_name;

        public String getScale_id() {
            return scale_id;
        }

        public void setScale_id(String scale_id) {
            this.scale_id = scale_id;
        }

        public String getScale_name() {
            return scale_name;
        }

        public void setScale_name(String scale_name) {
            this.scale_name = scale_name;
        }
    }

    /**
     * Same two-String id and name shape as the scale entries, under financ_ field names, and the
     * accessors follow those field names.
     */
    public static class CompanyTypeBean {
        private String financ_id;
        private String financ_name;

        public String getFinanc_id() {
            return financ_id;
        }

        public void setFinanc_id(String financ_id) {
            this.financ_id = financ_id;
        }

        public String getFinanc_name() {
            return financ_name;
        }

        public void setFinanc_name(String financ_name) {
            this.financ_name = financ_name;
        }
    }

    /**
     * Can be written to and read back from an Android Parcel, for instance inside a Bundle. Either
     * String may be null, since writeString and readString carry null through.
     */
    public static class CompanyIndustryBean implements Parcelable {
        private String industry_id;
        private String industry_name;

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }

        /**
         * Returns 0 because the parcel holds only Strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.industry_id);
            dest.writeString(this.industry_name);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one,
         * and code that builds an entry by hand calls this.
         */
        public CompanyIndustryBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so code
         * outside the package that is not a subclass must go through CREATOR.
         */
        protected CompanyIndustryBean(Parcel in) {
            this.industry_id = in.readString();
            this.industry_name = in.readString();
        }

        /**
         * Android looks up this field by the exact name CREATOR and requires it to be public
         * static final. Renaming it breaks reading this type back from a Parcel.
         */
        public static final Parcelable.Creator<CompanyIndustryBean> CREATOR = new Parcelable.Creator<CompanyIndustryBean>() {
            @Override
            public CompanyIndustryBean createFromParcel(Parcel source) {
                return new CompanyIndustryBean(source);
            }

            @Override
            public CompanyIndustryBean[] newArray(int size) {
                return new CompanyIndustryBean[size];
            }
        };
    }
}
