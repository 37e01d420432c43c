/*
 * Empty marker interface, with no members, that the screen contracts extend.
 */
package app.view

interface BaseView
