/*
 * Declares one shared PropertyKey, "TestTagsAsResourceId", with default policies.
 */
package unnamed;

public abstract class TestTagFlags {

  public static final PropertyKey TEST_TAGS_AS_RESOURCE_ID =
      new PropertyKey("TestTagsAsResourceId", PropertyPolicies.DEFAULT);



}
