/*
 * Data classes mirroring the answer the career forms read. It holds company and location strings,
 * picker lists (education, working life, payment, part-time period, part-time type, part category)
 * and the stored strings of one career. The outer class and its lists expose getters only, so the
 * values come from reading the JSON by field name. CareerPartTypeBean, its SubBean and
 * PartCategoryBean implement Parcelable, so lists of them can travel in an Intent. careerPartType
 * and partCategory are declared as ArrayList, the type that putParcelableArrayListExtra takes.
 */
package com.ralrovo.service.fristjob.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the career forms need: the picker lists and the company's address for a new career, or the
 * stored values of the career being edited.
 */
public class GetFullCareerBean {
    private String company_name;
    private String address;
    private String province_id;
    private String area_id;
    private String city_name;
    private List<EducationBean> education;
    private List<WorkingBean> working;
    /**
     * Declared as ArrayList rather than List so the list can go into
     * Intent.putParcelableArrayListExtra without being copied.
     */
    private ArrayList<CareerPartTypeBean> careerPartType;
    private ArrayList<PartCategoryBean> partCategory;
    private List<CareerPaymentBean> careerPayment;
    private List<CareerPartTimeBean> careerPartTime;
    private String career_name;
    private String career_category;
    private String career_category_name;
    private String career_status;
    /**
     * Each stored choice is kept as a pair of Strings: an id and a name. The id goes back with a
     * request and the name is what a form shows. Both stay null when their keys are absent.
     */
    private String education_id;
    private String education_name;
    private String working_life_id;
    private String working_life_name;
    private String industry_id;
    private String industry_name;
    private String job_responsibilities;
    private String qualification;
    private String salary_range;
    /**
     * A String, so a form that needs a number must parse it and handle null or non-numeric text.
     */
    private String recruit_number;
    private String payment;
    private String payment_name;
    private String part_type;
    private String part_type_name;
    private String work_time;

    public String getCompany_name() {
        return company_name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public List<WorkingBean> getWorking() {
        return working;
    }

    public ArrayList<CareerPartTypeBean> getCareerPartType() {
        return careerPartType;
    }

    public ArrayList<PartCategoryBean> getPartCategory() {
        return partCategory;
    }

    public List<CareerPaymentBean> getCareerPayment() {
        return careerPayment;
    }

    public List<CareerPartTimeBean> getCareerPartTime() {
        return careerPartTime;
    }

    public String getCareer_name() {
        return career_name;
    }

    public String getCareer_category() {
        return career_category;
    }

    public String getCareer_category_name() {
        return career_category_name;
    }

    public String getCareer_status() {
        return career_status;
    }

    public String getEducation_id() {
        return education_id;
    }

    public String getEducation_name() {
        return education_name;
    }

    public String getWorking_life_id() {
        return working_life_id;
    }

    public String getWorking_life_name() {
        return working_life_name;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public String getJob_responsibilities() {
        return job_responsibilities;
    }

    public String getQualification() {
        return qualification;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public String getRecruit_number() {
        return recruit_number;
    }

    public String getPayment() {
        return payment;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPart_type() {
        return part_type;
    }

    public String getPart_type_name() {
        return part_type_name;
    }

    public String getWork_time() {
        return work_time;
    }

    public static class EducationBean {
        /**
         * An int, while the outer education_id is a String. Matching a picker entry to the stored
         * value needs a conversion: String.valueOf(3) equals "3".
         */
        private int education_id;
        private String education_name;

        public int getEducation_id() {
            return education_id;
        }

        public String getEducation_name() {
            return education_name;
        }
    }

    public static class WorkingBean {
        private int working_id;
        private String working_name;

        public int getWorking_id() {
            return working_id;
        }

        public String getWorking_name() {
            return working_name;
        }
    }

    public static class CareerPaymentBean {
        private int payment_id;
        private String payment_name;

        public int getPayment_id() {
            return payment_id;
        }

        public String getPayment_name() {
            return payment_name;
        }
    }

    public static class CareerPartTimeBean {
        private int career_type_id;
        private String career_type_name;

        public int getCareer_type_id() {
            return career_type_id;
        }

        public String getCareer_type_name() {
            return career_type_name;
        }
    }

    /**
     * A part-time career type with its sub types; handed to the type picker in an intent.
     */
    public static class CareerPartTypeBean implements Parcelable {
        private int industry_id;
        private String industry_name;
        private ArrayList<SubBean> sub;

        public int getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public ArrayList<SubBean> getSub() {
            return sub;
        }

        public CareerPartTypeBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: int, String, then the
         * typed list. Changing one order without the other misreads every later value.
         */
        protected CareerPartTypeBean(Parcel in) {
            industry_id = in.readInt();
            industry_name = in.readString();
            // Pairs with writeTypedList below; a null sub list survives the round trip as null
            // rather than as an empty list.
            sub = in.createTypedArrayList(SubBean.CREATOR);
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(industry_id);
            dest.writeString(industry_name);
            // Writes each SubBean through its own writeToParcel, so SubBean's write order must
            // also match its Parcel constructor.
            dest.writeTypedList(sub);
        }

        /**
         * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel,
         * so it must stay public, static and named CREATOR. The outer Parcel constructor uses
         * SubBean.CREATOR the same way.
         */
        public static final Creator<CareerPartTypeBean> CREATOR = new Creator<CareerPartTypeBean>() {
            @Override
            public CareerPartTypeBean createFromParcel(Parcel in) {
                return new CareerPartTypeBean(in);
            }

            @Override
            public CareerPartTypeBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls, for the framework to fill
                // when it reads arrays of this type.
                return new CareerPartTypeBean[size];
            }
        };

        public static class SubBean implements Parcelable {
            private int industry_id;
            private String industry_name;

            public int getIndustry_id() {
                return industry_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public SubBean() {
            }

            /**
             * Reads an int and then a String, the same order writeToParcel uses; both sides must
             * change together.
             */
            protected SubBean(Parcel in) {
                industry_id = in.readInt();
                industry_name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(industry_id);
                dest.writeString(industry_name);
            }

            public static final Creator<SubBean> CREATOR = new Creator<SubBean>() {
                @Override
                public SubBean createFromParcel(Parcel in) {
                    return new SubBean(in);
                }

                @Override
                public SubBean[] newArray(int size) {
                    return new SubBean[size];
                }
            };
        }
    }

    /**
     * A part-time career category; handed to the category picker in an intent.
     */
    public static class PartCategoryBean implements Parcelable {
        private int category_id;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public PartCategoryBean() {
        }

        /**
         * Reads category_id and then category_name, matching writeToParcel; a mismatch shifts
         * every value read.
         */
        protected PartCategoryBean(Parcel in) {
            category_id = in.readInt();
            category_name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(category_id);
            dest.writeString(category_name);
        }

        /**
         * Looked up by name when a PartCategoryBean list is taken out of an Intent, so the field
         * name and modifiers must stay as they are.
         */
        public static final Creator<PartCategoryBean> CREATOR = new Creator<PartCategoryBean>() {
            @Override
            public PartCategoryBean createFromParcel(Parcel in) {
                return new PartCategoryBean(in);
            }

            @Override
            public PartCategoryBean[] newArray(int size) {
                return new PartCategoryBean[size];
            }
        };
    }
}
