/*
 * Builds one sample UserDetails, serializes it to a JSON string with Gson's reflection-based
 * toJson, and prints it.
 */
package prineren.essms_essms.gson;

import com.google.gson.Gson;

public class Task {

  public static void main(String[] args) {
    UserDetails userDetails =
      new UserDetails("Alex", "alex.sample@mail.example", 29, 5550100199L, "NewYork", false);

    Gson gson = new Gson();


    String json = gson.toJson(userDetails);


    System.out.println(json);
  }
}
