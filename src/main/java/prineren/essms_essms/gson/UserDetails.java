package prineren.essms_essms.gson;

/**
 * Sample user that Task serialises; Gson reads the fields by reflection.
 */
public class UserDetails {

    private String name;
    private String email;
    private int age;
    private long phone;
    private String city;
    private boolean active;

    public UserDetails(String name, String email, int age, long phone, String city, boolean active) {
        this.name = name;
        this.email = email;
        this.age = age;
        this.phone = phone;
        this.city = city;
        this.active = active;
    }
}
