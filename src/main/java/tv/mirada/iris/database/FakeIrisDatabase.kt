package tv.mirada.iris.database

/**
 * This adds nothing to IrisDatabase and stays abstract, so it cannot be created directly.
 */
abstract class FakeIrisDatabase : IrisDatabase(){
}
