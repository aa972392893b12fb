package lanrito.nebula.musicvisualizer.graphics;

/**
 * Holds per-vertex arrays for one shape. Every color builder below writes RGBA quadruples in
 * row-major order: outer index k over iLED rows, inner index i over jLED columns.
 */
public class AstralShape {
	
	/**
	 * Vertex count. Each color builder allocates N*4 floats, so N must be at least iLED*jLED or
	 * the writes run past the array. If N is larger, the trailing entries stay 0.
	 */
	int N;

	float[] vertices;
	float[] colors;
	float[] texels;
	/**
	 * Alpha is kept on a 0..255 scale while the RGB channels are copied straight from the caller's
	 * arrays, so the color arrays must use the same scale for the result to be consistent.
	 */
	int alfa=255;

	// ============== colors RECTANGLES ======================
	public float[] createcolorsV_4(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		// Only this builder resets alfa, so the other builders use whatever value the field
		// currently holds.
		this.alfa=255;
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(i%4==0)
				{							
					temp[l]=ColorA[0];
					temp[l+1]=ColorA[1];//each vertice got 4 colors 
					temp[l+2]=ColorA[2];
					temp[l+3]=this.alfa;
				}else{
					if(i%4==2)
					{
						temp[l]=ColorB[0];
						temp[l+1]=ColorB[1];//each vertice got 4 colors 
						temp[l+2]=ColorB[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%4==3)
						{
							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}else{
							temp[l]=ColorD[0];
							temp[l+1]=ColorD[1];//each vertice got 4 colors 
							temp[l+2]=ColorD[2];
							temp[l+3]=this.alfa;
						}
					}

				}
				// Advances one RGBA quadruple per vertex, so vertex (k,i) starts at (k*jLED+i)*4.
				// For example, with jLED=10, vertex (2,3) starts at 92.
				l+=4;
			}

		}					

		return temp;
	}

	/**
	 * Colors repeat every 3 columns. Even rows get A,B,C and odd rows get D,A,B. With jLED=4, row
	 * 0 is A,B,C,A and row 1 is D,A,B,D.
	 */
	public float[] createcolorsV_4jk(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%3==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];
						temp[l+3]=this.alfa;
					}else{
						if(i%3==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;

						}else{

							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}


					}
				}else{
					if(i%3==0)
					{
						temp[l]=ColorD[0];
						temp[l+1]=ColorD[1];//each vertice got 4 colors 
						temp[l+2]=ColorD[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%3==1)
						{
							temp[l]=ColorA[0];
							temp[l+1]=ColorA[1];//each vertice got 4 colors 
							temp[l+2]=ColorA[2];
							temp[l+3]=this.alfa;

						}else{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}

					}
				}
				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Like createcolorsV_4jk, but odd rows run C,B,A, the even-row pattern reversed. ColorD is
	 * never used.
	 */
	public float[] createcolorsV_4jk2(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%3==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];
						temp[l+3]=this.alfa;
					}else{
						if(i%3==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;

						}else{

							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}


					}
				}else{
					if(i%3==0)
					{
						temp[l]=ColorC[0];
						temp[l+1]=ColorC[1];//each vertice got 4 colors 
						temp[l+2]=ColorC[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%3==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;

						}else{

							temp[l]=ColorA[0];
							temp[l+1]=ColorA[1];	
							temp[l+2]=ColorA[2];
							temp[l+3]=this.alfa;
						}
					}
				}

				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Colors repeat every 5 columns. Even rows get A,B,C,D,D and odd rows get D,C,B,A,A.
	 * Remainders 3 and 4 take the same color in both row kinds.
	 */
	public float[] createcolorsV_4jk5(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%5==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];

						temp[l+3]=this.alfa;
					}else{
						if(i%5==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%5==2)
							{
								temp[l]=ColorC[0];
								temp[l+1]=ColorC[1];//each vertice got 4 colors 
								temp[l+2]=ColorC[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%5==3)
								{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}else{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}
								

							}
							

						}


					}
				}else{
					if(i%5==0)
					{
						temp[l]=ColorD[0];
						temp[l+1]=ColorD[1];//each vertice got 4 colors 
						temp[l+2]=ColorD[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%5==1)
						{
							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}else{
							if(i%5==2)
							{
								temp[l]=ColorB[0];
								temp[l+1]=ColorB[1];//each vertice got 4 colors 
								temp[l+2]=ColorB[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%5==3)
								{
									temp[l]=ColorA[0];
									temp[l+1]=ColorA[1];//each vertice got 4 colors 
									temp[l+2]=ColorA[2];
									temp[l+3]=this.alfa;
								}else{
									temp[l]=ColorA[0];
									temp[l+1]=ColorA[1];//each vertice got 4 colors 
									temp[l+2]=ColorA[2];
									temp[l+3]=this.alfa;
								
								}
								

							}
							

						}
					}
				}
				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Same 5-column scheme as createcolorsV_4jk5, with odd rows C,A,D,B,B instead.
	 */
	public float[] createcolorsV_4jk52(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%5==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];

						temp[l+3]=this.alfa;
					}else{
						if(i%5==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%5==2)
							{
								temp[l]=ColorC[0];
								temp[l+1]=ColorC[1];//each vertice got 4 colors 
								temp[l+2]=ColorC[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%5==3)
								{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}else{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}
								

							}
							

						}


					}
					// This runs after the column choice, so on rows where k%5==2 (all of them
					// even, e.g. k=2, 12, 22) every vertex ends up ColorC whatever its column. Odd
					// rows never reach it because it sits inside the k%2==0 branch.
					if(k%5==2)
					{
						temp[l]=ColorC[0];
						temp[l+1]=ColorC[1];//each vertice got 4 colors 
						temp[l+2]=ColorC[2];
						temp[l+3]=this.alfa;
						
					}
				}else{
					if(i%5==0)
					{
						temp[l]=ColorC[0];
						temp[l+1]=ColorC[1];//each vertice got 4 colors 
						temp[l+2]=ColorC[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%5==1)
						{
							temp[l]=ColorA[0];
							temp[l+1]=ColorA[1];//each vertice got 4 colors 
							temp[l+2]=ColorA[2];
							temp[l+3]=this.alfa;

						}else{
							if(i%5==2)
							{
								temp[l]=ColorD[0];
								temp[l+1]=ColorD[1];//each vertice got 4 colors 
								temp[l+2]=ColorD[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%5==3)
								{
									temp[l]=ColorB[0];
									temp[l+1]=ColorB[1];//each vertice got 4 colors 
									temp[l+2]=ColorB[2];
									temp[l+3]=this.alfa;
								}else{
									temp[l]=ColorB[0];
									temp[l+1]=ColorB[1];//each vertice got 4 colors 
									temp[l+2]=ColorB[2];
									temp[l+3]=this.alfa;
								
								}
								

							}
							

						}
					}
				}
				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Colors repeat every 4 columns. Even rows get A,B,C,D and odd rows get the reverse, D,C,B,A,
	 * so the two rows mirror each other.
	 */
	public float[] createcolorsV_4jk4(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%4==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];

						temp[l+3]=this.alfa;
					}else{
						if(i%4==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%4==2)
							{
								temp[l]=ColorC[0];
								temp[l+1]=ColorC[1];//each vertice got 4 colors 
								temp[l+2]=ColorC[2];
								temp[l+3]=this.alfa;
							}else{
								// i%4 is always 0..3 here, so this last test always holds and
								// every vertex is written.
								if(i%4==3)
								{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}
								

							}
							

						}


					}
				}else{
					if(i%4==0)
					{
						temp[l]=ColorD[0];
						temp[l+1]=ColorD[1];//each vertice got 4 colors 
						temp[l+2]=ColorD[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%4==1)
						{
							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}else{
							if(i%4==2)
							{
								temp[l]=ColorB[0];
								temp[l+1]=ColorB[1];//each vertice got 4 colors 
								temp[l+2]=ColorB[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%4==3)
								{
									temp[l]=ColorA[0];
									temp[l+1]=ColorA[1];//each vertice got 4 colors 
									temp[l+2]=ColorA[2];
									temp[l+3]=this.alfa;
								}
								

							}
							

						}
					}
				}
				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Same 4-column scheme as createcolorsV_4jk4, but odd rows run C,A,D,B, with B as the plain
	 * else for remainder 3.
	 */
	public float[] createcolorsV_4jk42(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%4==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];

						temp[l+3]=this.alfa;
					}else{
						if(i%4==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%4==2)
							{
								temp[l]=ColorC[0];
								temp[l+1]=ColorC[1];//each vertice got 4 colors 
								temp[l+2]=ColorC[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%4==3)
								{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}

								

							}
							

						}


					}
				}else{
					if(i%4==0)
					{
						temp[l]=ColorC[0];
						temp[l+1]=ColorC[1];//each vertice got 4 colors 
						temp[l+2]=ColorC[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%4==1)
						{

							temp[l]=ColorA[0];
							temp[l+1]=ColorA[1];//each vertice got 4 colors 
							temp[l+2]=ColorA[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%4==2)
							{
								temp[l]=ColorD[0];
								temp[l+1]=ColorD[1];//each vertice got 4 colors 
								temp[l+2]=ColorD[2];
								temp[l+3]=this.alfa;
							}else{
								temp[l]=ColorB[0];
								temp[l+1]=ColorB[1];//each vertice got 4 colors 
								temp[l+2]=ColorB[2];
								temp[l+3]=this.alfa;
							}
						}
					}
				}

				l+=4;
			}

		}					

		return temp;
	}

	/**
	 * Returns the field itself, not a copy, so changes the caller makes show up in this shape. The
	 * value is null until something assigns colors. The builders return new arrays and do not
	 * assign it.
	 */
	public float[] getColors() {
		return colors;
	}
	

	/**
	 * Returns the field itself. It is null unless set elsewhere.
	 */
	public float[] getTexels() {
		return texels;
	}

	/**
	 * Returns the field itself. It is null unless set elsewhere.
	 */
	public float[] getVertices() {
		return vertices;
	}

}
