/*
 * Holds a resume that a company opens, in two forms. The short form uses the top-level person
 * fields and careerList, the company's own careers, to send an interview invitation. The full form
 * uses resume together with the school, working, project and skills lists, whose entries are the
 * nested classes. A field left unfilled stays null, or 0 for ints. CareerBean is the only part
 * that implements Parcelable, so it is the piece handed to another screen through an intent.
 */
package com.ralrovo.service.fristjob.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Resume details a company opens (resume part and the experience lists), and the short form with
 * the company's own careers used when sending an interview invitation.
 */
public class BCareerDetailsBean {
    private int user_id;
    private String user_img;
    private String user_name;
    private String career_name;
    private String education;
    /**
     * Age is text here, while BCollectPeopleBean keeps it as an int.
     */
    private String user_age;
    private String address;
    /**
     * Declared as ArrayList of a Parcelable type, so it can go straight into
     * Intent.putParcelableArrayListExtra, which requires an ArrayList.
     */
    private ArrayList<CareerBean> careerList;
    /**
     * Null when only the short invitation form was filled.
     */
    private ResumeBean resume;
    private List<SchoolBean> school;
    private List<WorkingBean> working;
    private List<ProjectBean> project;
    private List<SkillsBean> skills;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCareer_name() {
        return career_name;
    }

    public String getEducation() {
        return education;
    }

    public String getUser_age() {
        return user_age;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<CareerBean> getCareerList() {
        return careerList;
    }

    public ResumeBean getResume() {
        return resume;
    }

    public List<SchoolBean> getSchool() {
        return school;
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

    /**
     * The person part of the resume. collect_id is "0" when the company has not collected it;
     * is_invitation 0 when not yet invited; accessory_id empty or "0" when there is no file resume.
     */
    public static class ResumeBean {
        private int user_id;
        private String user_img;
        private String user_name;
        private int user_sex;
        private String user_age;
        private String career_name;
        private String school_name;
        private String specialty;
        private String education;
        private String address;
        private String evaluate;
        /**
         * Both an empty string and "0" mean no file resume, so a check must test both, e.g.
         * isEmpty(id) || "0".equals(id).
         */
        private String accessory_id;
        private String industry;
        private String salary_range;
        /**
         * As a String, "0" must be compared with equals, not ==.
         */
        private String collect_id;
        /**
         * An absent value reads as 0, which shows as not yet invited.
         */
        private int is_invitation;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getUser_sex() {
            return user_sex;
        }

        public String getUser_age() {
            return user_age;
        }

        public String getCareer_name() {
            return career_name;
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

        public String getAddress() {
            return address;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getAccessory_id() {
            return accessory_id;
        }

        public String getIndustry() {
            return industry;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public int getIs_invitation() {
            return is_invitation;
        }
    }

    /**
     * One education entry; time is text for display and is never parsed here.
     */
    public static class SchoolBean {
        private String school_name;
        private String specialty;
        private String time;
        private String experience;

        public String getSchool_name() {
            return school_name;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getTime() {
            return time;
        }

        public String getExperience() {
            return experience;
        }
    }

    /**
     * One work experience entry.
     */
    public static class WorkingBean {
        private String company_name;
        private String career_name;
        private String time;
        private String work_info;

        public String getCompany_name() {
            return company_name;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getTime() {
            return time;
        }

        public String getWork_info() {
            return work_info;
        }
    }

    /**
     * One project entry, with the role held in career_name.
     */
    public static class ProjectBean {
        private String project_name;
        private String career_name;
        private String time;
        private String project_info;

        public String getProject_name() {
            return project_name;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getTime() {
            return time;
        }

        public String getProject_info() {
            return project_info;
        }
    }

    /**
     * One skill; skills_time is kept as text.
     */
    public static class SkillsBean {
        private String skills_name;
        private String skills_time;

        public String getSkills_name() {
            return skills_name;
        }

        public String getSkills_time() {
            return skills_time;
        }
    }

    /**
     * One of the company's careers; passed to the career picker in an intent.
     */
    public static class CareerBean implements Parcelable {
        private String career_id;
        private String career_name;

        public String getCareer_id() {
            return career_id;
        }

        public String getCareer_name() {
            return career_name;
        }

        /**
         * No-argument constructor for building an instance without a Parcel.
         */
        public CareerBean() {
        }

        /**
         * Reads the values in the same order writeToParcel writes them, id then name; changing
         * either order alone would swap them.
         */
        protected CareerBean(Parcel in) {
            career_id = in.readString();
            career_name = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(career_id);
            dest.writeString(career_name);
        }

        /**
         * Android needs this public static CREATOR to rebuild CareerBean objects, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<CareerBean> CREATOR = new Creator<CareerBean>() {
            @Override
            public CareerBean createFromParcel(Parcel in) {
                return new CareerBean(in);
            }

            @Override
            public CareerBean[] newArray(int size) {
                return new CareerBean[size];
            }
        };
    }
}
