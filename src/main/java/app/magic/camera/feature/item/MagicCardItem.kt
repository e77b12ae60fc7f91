/*
 * Names the camera library's image entity for use as a tab's card item.
 */
package app.magic.camera.feature.item

typealias MagicCardItem = com.mc.cpyr.lib_camera.entity.ImageParamEntity
