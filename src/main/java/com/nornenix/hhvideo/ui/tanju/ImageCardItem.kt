/*
 * Builds the view for one movie card from a LuckyMovieBean. It inflates the card layout and can
 * force the cover image to a given size. It loads a rounded cover and fills the title, a
 * year-and-tags line, two member lines split by member type, and an HTML blurb. Tapping the card
 * opens the video player with the movie id.
 */
package com.nornenix.hhvideo.ui.tanju

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.LuckyMovieBean
import com.nornenix.hhvideo.router.Router

class ImageCardItem constructor(context: Context, private val movie: LuckyMovieBean, private val width: Int, private val height: Int) : BaseCardItem(context) {
    private val movieBean = movie
    private val context2 = context

    override fun getView(view: View?, parent: ViewGroup?): View {
        // A fresh card view is inflated on every call, so the passed view is not reused and parent
        // is ignored.
        val convertView: View = View.inflate(context, R.layout.layout_card, null)
        val image = convertView.findViewById<ImageView>(R.id.movieimg)
        // Both sizes must be positive. If either is zero or negative, the image keeps the size set
        // in the layout.
        if(width > 0 && height > 0){
            image.layoutParams.height= this.height
            image.layoutParams.width= this.width
        }
        val title = convertView.findViewById<TextView>(R.id.title)
        val subtitle = convertView.findViewById<TextView>(R.id.subtitle)
        val castView = convertView.findViewById<TextView>(R.id.subtitle3)
        val useLess5 = convertView.findViewById<TextView>(R.id.subtitle5)
        val useLess6 = convertView.findViewById<TextView>(R.id.subtitle6)
        GlideUtil.loadRoundedUrl(context, image, movie.cover, 12)

        title.setText(movie.name)
        // The line starts with the year, and each tag adds " / name". For example, year 2020 with
        // tags A and B gives "2020 / A / B".
        val stringBuffer = StringBuffer(movie.year)
        if(movie.tags != null && movie.tags.size > 0) {
            for (tag in movie.tags) {
                stringBuffer.append(" / ").append(tag.name)
            }
        }
        subtitle.setText(stringBuffer.toString())
        val members1 = StringBuffer()
        val members2 = StringBuffer()
        // Members of type 2 go to castView (subtitle3) and members of type 1 go to useLess5
        // (subtitle5). Any other type is dropped. Each name is followed by two spaces, so a
        // non-empty line ends with trailing spaces.
        if(movie.members != null && movie.members.size > 0){
            for (member in movie.members){
                if(member.type == 1){
                    members2.append(member.name).append("  ")
                }else if(member.type == 2){
                    members1.append(member.name).append("  ")
                }
            }
        }
        castView.setText(members1.toString())
        useLess5.setText(members2.toString())

        // The blurb is parsed as compact HTML, so markup renders as styled text instead of showing
        // raw tags.
        useLess6.setText(Html.fromHtml(movie.blurb, Html.FROM_HTML_MODE_COMPACT))

        convertView.setOnClickListener(View.OnClickListener {
            val extras = mutableMapOf<String,String>()
            extras["id"] = movieBean.id
            Router.openVideoPlayer(context2, extras)
        })

        return convertView
    }
}
