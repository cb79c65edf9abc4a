/*
 * User profile with four extra text fields, made either from an id alone or by copying another
 * profile's fields.
 */
package unnamed;

public final class ConfigSnapshot extends UserProfile {
   public String description;
   public String imageUrl;
   public String label;
   public String tag;

   /**
    * Every field other than the id keeps its default value.
    */
   public ConfigSnapshot(int id) {
      this.id = id;
   }

   /**
    * The four extra text fields are not copied and start as null; isDefault is boxed through
    * Boolean.valueOf.
    */
   public ConfigSnapshot(UserProfile source) {
      this.id = source.id;
      this.name = source.name;
      this.avatar = source.avatar;
      this.flags = source.flags;
      this.kids = source.kids;
      this.language = source.language;
      this.age = source.age;
      this.pin = source.pin;
      this.lockLevel = source.lockLevel;
      this.nickname = source.nickname;
      this.birthday = source.birthday;
      this.theme = source.theme;
      this.created = source.created;
      this.updated = source.updated;
      this.region = source.region;
      this.type = source.type;
      this.contentRating = source.contentRating;
      int deviceId = source.deviceId;
      this.deviceId = deviceId;
      this.sessionId = source.sessionId;
      this.token = source.token;
      this.country = source.country;
      this.isDefault = Boolean.valueOf(source.isDefault);
      this.contentRating = source.contentRating;
   }
}
