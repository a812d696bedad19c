/*
 * Pure flight maths with no game types. Pilot turns key input and look angles into a smoothed
 * per-tick velocity with altitude hold, and static helpers decide gliding, the barrel-roll angle
 * and ownership permission.
 */
package com.lorveto.celestialwings.flight;

public final class FlightMath {
    public record Input(boolean forward, boolean backward, int strafe, int vertical, boolean boost) {
        public Input { strafe=Math.max(-1,Math.min(1,strafe)); vertical=Math.max(-1,Math.min(1,vertical)); }
        public static final Input NONE = new Input(false,false,0,0,false);
    }
    public record Motion(double x,double y,double z){}
    public static final class Pilot {
        private double altitude,vx,vy,vz; private boolean verticalMotion;
        public Pilot(double altitude){ this.altitude=altitude; }
        public Motion step(double currentY,float yaw,float pitch,Input in,double baseSpeed,boolean takeoff){
            if(!Double.isFinite(currentY)||!Float.isFinite(yaw)||!Float.isFinite(pitch)||!Double.isFinite(baseSpeed)) return new Motion(0,0,0);
            double yawRadians=Math.toRadians(yaw), pitchRadians=Math.toRadians(Math.max(-90,Math.min(90,pitch))); double speed=Math.max(.05,Math.min(2.4,baseSpeed))*(in.boost?1.45:1);
            double f=(in.forward?1:0)-(in.backward?1:0); double mx=-Math.sin(yawRadians)*Math.cos(pitchRadians)*f-Math.cos(yawRadians)*in.strafe, mz=Math.cos(yawRadians)*Math.cos(pitchRadians)*f-Math.sin(yawRadians)*in.strafe, my=-Math.sin(pitchRadians)*f;
            // Forward plus strafe at level pitch gives a length of √2, which is scaled back to 1
            // so diagonal flight is no faster.
            double len=Math.sqrt(mx*mx+mz*mz+my*my); if(len>1){mx/=len;mz/=len;my/=len;}
            // Vertical keys override the look-driven climb and scale with speed: at 0.72 the
            // result is 0.28 × 1.6 = 0.448.
            double tvy=my*speed; if(in.vertical!=0) tvy=in.vertical*.28*(speed/.45);
            if(takeoff){ tvy=.28; mx=0; mz=0; vx=0; vz=0; }
            // The hold altitude follows the player while climbing or sinking and is fixed on the
            // first tick after vertical motion stops.
            boolean changing=Math.abs(tvy)>.0001; if(changing) altitude=currentY; else if(verticalMotion) altitude=currentY; verticalMotion=changing;
            // Holding pulls back proportionally: one block below the target gives 0.22, which is
            // clamped to 0.18 and then damped by 0.65 to 0.117.
            if(!changing) tvy=Math.max(-.18,Math.min(.18,(altitude-currentY)*.22));
            // Character-control acceleration prevents instant velocity changes while
            // preserving an exact maximum speed (including diagonal movement).
            double horizontalLength=Math.hypot(mx,mz); if(horizontalLength>1){ mx/=horizontalLength; mz/=horizontalLength; }
            // The lerp factor is higher with no horizontal input, so braking is quicker; from rest
            // at speed 0.72 the first tick gives 0.252.
            double acceleration=(f==0&&in.strafe==0)?.48:.35; vx+=(mx*speed-vx)*acceleration; vz+=(mz*speed-vz)*acceleration;
            vy=changing?tvy:tvy*.65; if(Math.abs(vx)<5.0E-4)vx=0; if(Math.abs(vz)<5.0E-4)vz=0;
            return new Motion(vx,Math.max(-speed,Math.min(speed,vy)),vz);
        }
    }
    public static boolean gliding(long elapsedTicks,boolean takeoff){ return !takeoff || elapsedTicks>=8; }
    /**
     * Smootherstep over 24 ticks gives one full turn; at 12 ticks t = 0.5 and the angle is
     * direction × 180.
     */
    public static float roll(long elapsedTicks,int direction,float partialTick){ double t=Math.max(0,Math.min(1,(elapsedTicks+partialTick)/24.0)); double eased=t*t*t*(t*(t*6-15)+10); return (float)(direction*360*eased); }
    public static boolean ownerAllowed(boolean creative,boolean bound,boolean sameOwner){ return creative || (bound && sameOwner); }
    private FlightMath(){}
}
