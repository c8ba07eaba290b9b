package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Entry point for image loads, like Glide.with, but every request manager it gives is a
 * ThumbRequestManager. Managers follow the lifecycle of the context they are asked for.
 */
public final class ImageLoader
{
	private static RequestManagerRetriever retriever;

	private static synchronized RequestManagerRetriever getRetriever()
	{
		if( retriever == null )
		{
			retriever = new RequestManagerRetriever(new RequestManagerRetriever.RequestManagerFactory()
			{
				@Override
				public RequestManager build(Glide glide, Lifecycle lifecycle,
						RequestManagerTreeNode treeNode, Context context)
				{
					return new ThumbRequestManager(glide, lifecycle, treeNode, context);
				}
			});
		}
		return retriever;
	}

	public static ThumbRequestManager with(Context context)
	{
		return (ThumbRequestManager) getRetriever().get(context);
	}

	public static ThumbRequestManager forActivity(Activity activity)
	{
		return (ThumbRequestManager) getRetriever().get(activity);
	}
}
