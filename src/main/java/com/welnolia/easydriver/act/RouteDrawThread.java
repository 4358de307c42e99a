/*
 * Draws a route on the owner's Baidu map one segment at a time and pans the map along the way with
 * one-second pauses. Each segment runs from point i-1 to point i and is colored by colors[i-1].
 * Drawing stops early once the owner's finished flag is set.
 */
package com.welnolia.easydriver.act;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

class RouteDrawThread extends Thread
{
  final DetailedTraceShowAct owner;
  private final List<LatLng> points;
  private final int[] colors;

  RouteDrawThread(DetailedTraceShowAct owner, List<LatLng> points, int[] colors)
  {
    this.owner = owner;
    this.points = points;
    this.colors = colors;
  }

  @Override
  public void run()
  {
    int i = 0;
    List drawePoints = new ArrayList();
    int color = -1;
    int n = this.points.size();
    // move the map roughly every tenth of the route
    int n2 = n > 10 ? n / 10 : n;
    while ((i < n) && (!this.owner.finished))
    {
      if (i == 0)
      {
        drawePoints.add(this.points.get(i));
        color = this.colors[i];
      }
      else
      {
        PolylineOptions polylineOption;
        drawePoints.add(this.points.get(i));
        // Codes 0 to 3 map to fixed ARGB colors; any other value goes to the polyline as it is.
        switch (color)
        {
        case 0:
          color = -13408513;
          break;
        case 1:
          color = -15220992;
          break;
        case 2:
          color = -24807;
          break;
        case 3:
          color = -836805;
        }

        polylineOption = new PolylineOptions().width(10).color(color).points(drawePoints);
        this.owner.baiduMap.addOverlay(polylineOption);

        // The list is reset to just the current point, which starts the next segment.
        drawePoints.clear();
        drawePoints.add(this.points.get(i));
        color = this.colors[i];
      }

      if (((i != 0) && (i % n2 == 0)) || (i == n - 1))
      {
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(this.points.get(i).latitude, this.points.get(i).longitude));
        this.owner.baiduMap.animateMapStatus(msUpdate);
        try
        {
          sleep(1000L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
      i++;
    }
  }
}
