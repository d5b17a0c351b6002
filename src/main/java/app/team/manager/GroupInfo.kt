/*
 * Holds a group's id, name, header image url, selection and pinned flags.
 */
package app.team.manager

class GroupInfo(
	val id: Long,
	var name: String,
	val selected: Boolean,
	val headerUrl: String,
	val pinned: Boolean
)
