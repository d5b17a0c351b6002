/*
 * Receives photo option actions, some carrying a group, a new name or a path.
 */
package app.team.manager

interface OptionListener {

	fun onSelectAlbum(group: GroupInfo)

	fun onRename(name: String)

	fun onCopyPath(path: String)

	fun onShare()

	fun onFavorite()

	fun onDelete()
}
