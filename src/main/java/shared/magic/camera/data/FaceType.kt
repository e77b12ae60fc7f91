/*
 * Each effect carries the key that is sent to the effect server and attached to tracked events.
 */
package shared.magic.camera.data

/** The effects, in the order the result page's analytics and item lists count them. */
enum class FaceType(val key: String) {
    AGE_CHANGE("age"), BACK_CHILDHOOD("childhood"), CARTOON("cartoon"), SWAP_GENDER("gender")
}
