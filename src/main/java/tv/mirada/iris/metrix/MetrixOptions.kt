/*
 * Holds the settings for sending data to a named stream in one region. Every field has a default,
 * and as a data class it gets equality and copy for overriding single values.
 */
package tv.mirada.iris.metrix

data class MetrixOptions(
  val accessKey: String = "2xnH6M1TaPPTYdCIth9hDUOb0SEMNwedMjvKy+fntQq=",
  val secretKey: String = "nKZSpScEEUl9E35yLTub94KvLkb2o+mjl/of+lofB6eNlZTlV/8YsPNM0aAL5igf",
  val streamName: String = "mnc-logiq-kinesis",
  val appName: String = "ExampleTV+",
  val region: String = "us-east-1",
)
