/*
 * Holds the student's resume as one reply. It carries the profile and self-evaluation, the
 * full-time and part-time wishes, and lists of work, projects, skills and school history. It also
 * carries the option lists (education levels, school states, industries) that pickers choose from.
 * Every field is private and read-only from code, so a reflective reader fills the whole tree and
 * it is held as received. Only CompanyindustryBean is Parcelable, so it is the one nested type
 * that can travel in an intent or bundle as is.
 */
package com.ralrovo.service.fristjob.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The student's own resume and its option lists.
 */
public class ResumeUserBean {
    private UserBean user;
    private EvaluateBean evaluate;
    private IntentionBean intention;
    private Part_intentionBean part_intention;
    /**
     * The list getters return these lists themselves; an absent key leaves a list null, not empty,
     * so check for null before iterating.
     */
    private List<WorkingBean> working;
    private List<ProjectBean> project;
    private List<SkillsBean> skills;
    private List<SchoolBean> school;
    /**
     * Option lists rather than the student's own data: each entry pairs an int id with a display
     * name.
     */
    private List<EducationBean> education;
    private List<SchoolStatusBean> schoolStatus;
    private List<CompanyindustryBean> companyindustry;

    public UserBean getUser() {
        return user;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public IntentionBean getIntention() {
        return intention;
    }

    public Part_intentionBean getPart_intention() {
        return part_intention;
    }

    public List<WorkingBean> getWorking() {
        return working;
    }

    public List<ProjectBean> getProject() {
        return project;
    }

    public List<SkillsBean> getSkills() {
        return skills;
    }

    public List<SchoolBean> getSchool() {
        return school;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public List<SchoolStatusBean> getSchoolStatus() {
        return schoolStatus;
    }

    public List<CompanyindustryBean> getCompanyindustry() {
        return companyindustry;
    }

    public static class UserBean {
        private String user_img;
        private String user_name;

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }
    }

    public static class EvaluateBean {
        private String evaluate;

        public String getEvaluate() {
            return evaluate;
        }
    }

    /**
     * Full-time wish. school_status 1 at school, 2 graduated, other any.
     */
    public static class IntentionBean {
        private String career_name;
        /**
         * The ids of the wish are text while CompanyindustryBean.industry_id is an int, so
         * matching a chosen industry needs a conversion, for example "12" against 12.
         */
        private String career_name_id;
        private String industry_id;
        private String industry_name;
        private String city;
        private String province_id;
        private String city_id;
        private String salary_range;
        /**
         * An int here but text in Part_intentionBean, so the two wishes are tested differently:
         * school_status == 1 here, "1".equals(getSchool_status()) there.
         */
        private int school_status;

        public String getCareer_name() {
            return career_name;
        }

        public String getCareer_name_id() {
            return career_name_id;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getCity() {
            return city;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public int getSchool_status() {
            return school_status;
        }
    }

    /**
     * Part-time wish. school_status "1" at school, "2" graduated.
     */
    public static class Part_intentionBean {
        /**
         * resume_id is kept as text, like every field of this class.
         */
        private String resume_id;
        private String resume_info;
        private String salary_range;
        /**
         * Text, so a missing value is null rather than 0, and equals should be called on the
         * literal to avoid a NullPointerException.
         */
        private String school_status;
        private String city;
        private String province_id;
        private String city_id;
        private String area_id;

        public String getResume_id() {
            return resume_id;
        }

        public String getResume_info() {
            return resume_info;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public String getSchool_status() {
            return school_status;
        }

        public String getCity() {
            return city;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }
    }

    public static class WorkingBean {
        /**
         * Ids of work, project, skill and school entries are ints, so an entry missing its id
         * reads as 0.
         */
        private int work_id;
        private String company_name;
        private String career_name;
        private String work_info;
        private String start_time;
        private String stop_time;
        /**
         * time is its own text value next to start_time and stop_time; nothing in this class
         * builds it from them.
         */
        private String time;

        public int getWork_id() {
            return work_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getWork_info() {
            return work_info;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public String getTime() {
            return time;
        }
    }

    public static class ProjectBean {
        private int project_id;
        private String project_name;
        private String career_name;
        private String project_info;
        private String start_time;
        private String stop_time;
        private String time;

        public int getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getProject_info() {
            return project_info;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public String getTime() {
            return time;
        }
    }

    public static class SkillsBean {
        private int skills_id;
        private String skills_name;
        private String skills_time;

        public int getSkills_id() {
            return skills_id;
        }

        public String getSkills_name() {
            return skills_name;
        }

        public String getSkills_time() {
            return skills_time;
        }
    }

    public static class SchoolBean {
        private int educational_id;
        private String school_name;
        private String specialty;
        /**
         * Two separate text fields; neither is derived from the other or from the EducationBean
         * options in this class.
         */
        private String education;
        private String education_name;
        private String experience;
        private String start_time;
        private String stop_time;
        private String time;

        public int getEducational_id() {
            return educational_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getEducation() {
            return education;
        }

        public String getEducation_name() {
            return education_name;
        }

        public String getExperience() {
            return experience;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public String getTime() {
            return time;
        }
    }

    public static class EducationBean {
        private int education_id;
        private String education_name;

        public int getEducation_id() {
            return education_id;
        }

        public String getEducation_name() {
            return education_name;
        }
    }

    public static class SchoolStatusBean {
        private int sc_status_id;
        private String sc_status_name;

        public int getSc_status_id() {
            return sc_status_id;
        }

        public String getSc_status_name() {
            return sc_status_name;
        }
    }

    /**
     * An industry; handed to the industry picker in an intent.
     */
    public static class CompanyindustryBean implements Parcelable {
        private int industry_id;
        private String industry_name;

        public int getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * is declared to keep creation without a parcel possible.
         */
        public CompanyindustryBean() {
        }

        /**
         * Reads in the same order that writeToParcel writes, int then string; changing one order
         * without the other mixes up the fields.
         */
        protected CompanyindustryBean(Parcel in) {
            industry_id = in.readInt();
            industry_name = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 because the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The name may be null; Parcel writes a null string and reads it back as null.
            dest.writeInt(industry_id);
            dest.writeString(industry_name);
        }

        /**
         * Android looks this field up by the exact name CREATOR, public and static, to rebuild the
         * bean from a parcel; renaming it breaks reading the bean out of an intent.
         */
        public static final Creator<CompanyindustryBean> CREATOR = new Creator<CompanyindustryBean>() {
            @Override
            public CompanyindustryBean createFromParcel(Parcel in) {
                return new CompanyindustryBean(in);
            }

            @Override
            public CompanyindustryBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the platform fills when
                // it reads an array or list of beans.
                return new CompanyindustryBean[size];
            }
        };
    }
}
